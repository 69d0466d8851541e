/*
 * Holds one device's editable network settings (address, subnet, gateway and static-or-DHCP mode),
 * starting from fixed default addresses in DHCP mode. STATIC and DHCP are the labels returned for
 * the two modes.
 */
package priroRel.eobjs;

// Use this class to store the network settings of a device
public class ContentTracker
{
	String deviceType;
	String ipAddr;
	String subnet;
	String gateway;
	boolean isStatic;

	public ContentTracker(String device_name)

	{
		init(device_name);
	}

	private void init(String device_name)
	{
		ipAddr = "192.168.10.200";
		gateway = "192.168.10.1";
		subnet = "255.255.255.0";
		isStatic = false;
	}

	public void setIPStatus(String tempval)
	{
		// Any value containing STATIC, Static or static selects static mode, so "IP STATUS:
		// STATIC" counts; every other value, DHCP included, clears it.
		if(tempval.contains("STATIC") || tempval.contains("Static") || tempval.contains("static"))
		{
			isStatic = true;
		}
		else
		{
			isStatic = false;
		}
	}

	public String getStaticStatus()
	{
		return "STATIC";
	}

	public String getDynamicStatus()
	{
		return "DHCP";
	}

	public boolean isStatic()
	{
		return isStatic;
	}

	public void setIpAddr(String tempval)
	{
		ipAddr= tempval;
	}

	public String getIpAddr()
	{
		return ipAddr;
	}

	public void setSubnet(String tempval)
	{
		subnet= tempval;
	}

	public String getSubnet()
	{
		return subnet;
	}

	public void setGateway(String tempval)
	{
		gateway= tempval;
	}

	public String getGateway()
	{
		return gateway;
	}
}
