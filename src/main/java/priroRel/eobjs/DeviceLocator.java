/*
 * Keeps its own copies of the device, serial and IP lists found by an owned DeviceDiscoverer,
 * either through a network search or by probing one typed address. Each search empties the three
 * lists and refills them in step, so one index names one device in all three. isEthernet later
 * maps a chosen serial back to its address and hands that address to the discoverer as the current
 * IP.
 */
package priroRel.eobjs;

import java.util.ArrayList;

public class DeviceLocator
{
	private String allDeviceName;
	private String ipAddr;
	private ArrayList<String> serialList;
	private ArrayList<String> deviceList;
	private ArrayList<String> oldList;
	private ArrayList<String> ipArray;
	private boolean getlistRunning;

	private DeviceDiscoverer discover;

	public DeviceLocator(String alldeviceN)
	{
		init(alldeviceN);
	}

	private void init(String alldeviceN)
	{
		ipAddr = "";
		allDeviceName = alldeviceN;
		serialList = new ArrayList<String>();
		oldList = new ArrayList<String>();
		deviceList = new ArrayList<String>();
		ipArray = new ArrayList<String>();
		getlistRunning = false;
		discover = new DeviceDiscoverer(allDeviceName);
	}

	private void findManualDevices(String tempIPAddr)
	{
		// new list required
		if (serialList.size() > 0) {
			serialList.clear ();
			deviceList.clear ();
			ipArray.clear ();
		}

		// Raised before the probe and lowered on both outcomes, so isGetListRunning reports true
		// only while a search is under way.
		getlistRunning = true;
		boolean deviceFound = discover.isManualConnection(tempIPAddr);
		if(deviceFound)
		{
			// Copies element by element rather than keeping the discoverer's lists, because the
			// discoverer clears those at the start of its next search.
			ArrayList tempList = discover.getDeviceList();

			for (int i = 0; i < tempList.size(); i++)
			{
				deviceList.add((String)tempList.get(i));
			}

			tempList = discover.getSerialList();
			for (int i = 0; i < tempList.size(); i++)
			{
				serialList.add((String)tempList.get(i));
			}
			tempList = discover.getIPList();
			for (int i = 0; i < tempList.size(); i++)
			{
				ipArray.add((String) tempList.get(i));
			}
			getlistRunning = false;
		}
		else
		{
			getlistRunning = false;
			return;
		}
	}

	private void findAttachedDevices(UsbJn JN, int tempNum)
	{
		getlistRunning = true;
		// new list required

		if (serialList.size() > 0) {
			serialList.clear ();
			deviceList.clear ();
			ipArray.clear ();
		}

		String returnval = discover.findAttachedDevices();

		// On FAILEDG the lists stay empty from the clearing above.
		if(returnval.equals("FAILEDG"))
		{
			getlistRunning = false;
			return;
		}

		ArrayList tempList = discover.getDeviceList();

		for (int i = 0; i < tempList.size(); i++)
		{
			deviceList.add((String)tempList.get(i));
		}


		tempList = discover.getSerialList();
		for (int i = 0; i < tempList.size(); i++)
		{
			serialList.add((String)tempList.get(i));
		}
		tempList = discover.getIPList();
		for (int i = 0; i < tempList.size(); i++)
		{
			ipArray.add((String) tempList.get(i));
		}
		getlistRunning = false;
	}

	public boolean isGetListRunning()
	{
		return getlistRunning;
	}

	public ArrayList getAttachedSerialNumbers()
	{
		// oldList becomes the same list object, not a copy, so it changes with every later search.
		oldList = serialList;
		return serialList;
	}

	public ArrayList getAttachedDevices(UsbJn JN, int tempNum)
	{
		findAttachedDevices(JN, tempNum);
		return deviceList;
	}

	public ArrayList getAttachedDevicesManEth()
	{

		return deviceList;
	}

	public ArrayList getManualEthDevices(String tempIP)
	{
		findManualDevices(tempIP);
		return deviceList;
	}

	public int getLocationSerialNum(String SerialNum)
	{
		// Returns -1 when the serial is not in the latest search's results.
		return serialList.indexOf(SerialNum);
	}

	public ArrayList getIPList()
	{
		return ipArray;
	}

	public void setCurrentDevice(String devName)
	{
		// Names under three characters clear the current IP; longer names keep whatever address
		// isEthernet last set.
		if(devName.length() < 3)
		{
			ipAddr = "";
			discover.setCurrentIP(ipAddr);
		}
		discover.setCurrentDeviceName(devName);
	}

	public boolean isEthernet(String serialn)
	{
		ipAddr = "";
		discover.setCurrentIP(ipAddr);

		// Expects "NAME - SERIAL" with one space after the dash: for "HCM1 - A004" lastIndexOf
		// gives 5, and substring(7) yields "A004".
		int index = serialn.lastIndexOf("-");
		if( index >=0)
		{	// Parse out the real serial number
			String realSerial = serialn.substring(index+2, serialn.length());

			// The discoverer's serial and IP lists are filled in step, so a match at i picks the
			// address at i; no match leaves the IP empty from the reset above.
			ArrayList serialEth = discover.getSerialList();

			for (int i = 0; i < serialEth.size(); i++)
		    {
				 String serialNum = serialEth.get(i).toString();

				 if(serialNum.equals(realSerial))
				 {
				     ipAddr = discover.getIPList().get(i).toString();
					 discover.setCurrentIP(ipAddr);
					 return true;
				 }
    	    }
			return false;
		}
		return false;
	}

	public String getIPAddr()
	{
		return ipAddr;
	}
}
