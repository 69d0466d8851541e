/*
 * Holds the serial number and parsed name of one selected device, plus an open flag, and sends the
 * IP status, address, subnet and gateway read and write commands to it through a UsbJn. The serial
 * EMPTY marks that no device is selected. setOpen must store a nonzero result before any read_ or
 * write_ call does more than return an empty string, and picking a different serial resets the
 * flag to 0 so the next setOpen opens again.
 */
package priroRel.eobjs;

public class DeviceTracker
{
	private String serialNumber;
	private String emptySerial = "EMPTY";
	private String realDeviceName = "EMPTY";
	private boolean isModule;
	int openClosed;
	long legacy;

	public DeviceTracker()
	{
		serialNumber = emptySerial;
		openClosed = 0;
		legacy = 0;
		isModule = false;
	}

	public void setSerialNumber(String serialn)
	{
		isModule=false;
		// Serial number will come in format
		// KPC110 - HS0400 or similar.
		 int index = serialn.indexOf("-");
		 if( index >=0)
		 {	// Parse out the real serial numver
			 // For "KPC110 - HS0400" index is 7, so the serial is substring(9), "HS0400", and the
			 // name is substring(0,6), "KPC110"; exactly one space must sit on each side of the
			 // dash.
			 String serialnNew = serialn.substring(index+2, serialn.length());

			 realDeviceName = serialn.substring(0, index -1);

			 // Reselecting the same serial keeps the open flag, so an already opened device is not
			 // opened again.
			 if(!serialNumber.equals(serialnNew))
			 {
				 openClosed = 0;
				 serialNumber = serialnNew;
			 }
			 isModule = GlobalDefines.isModuleUnit(realDeviceName);
		 }
		 else
		 {
			 openClosed = 0;
			 realDeviceName = emptySerial;
			 serialNumber = emptySerial;
		 }
	}

	public String getDeviceName()
	{
		return realDeviceName;
	}

	public void setLegacy(long tempval)
	{
		legacy = tempval;
	}

	public boolean isSingle()
	{
		return GlobalDefines.isSingleChannel(realDeviceName);
	}

	public String getSerialNumber()
	{
		return serialNumber;
	}

	public String getEmptySerial()
	{
		return emptySerial;
	}

	public boolean isValidDevice()
	{
		if(serialNumber.equals(emptySerial))
			return false;
		return true;
	}

	public int getOpenClosedFlag()
	{
		return openClosed;
	}

	public void setOpenClosedFlag(int newStatus)
	{
		openClosed = newStatus;
	}

	public int setOpen(String manuf, String device, String serialNum, UsbJn JN)
	{
		// Opens only from the closed state and only for a real serial; otherwise it returns the
		// current flag unchanged.
		if (getOpenClosedFlag() == 0)
		{
			if(!serialNum.equals(emptySerial))
			{
				openClosed = JN.openDeviceJN(manuf, device, serialNum);
			}
		}
		return openClosed;
	}


	// Set the IP status
	public String write_ipStatus(String enterString, UsbJn JN)
	{
		String instruction = ":IP:STATUS:";
		// A zero flag means the device is not open, so nothing is sent and an empty string comes
		// back; every read_ and write_ method uses the same guard.
		if(openClosed !=0)
		{
			return JN.writeJN(serialNumber, enterString, instruction);
		}
		else
		{
			return "";
		}
	}


	public String write_ip(String enterString, UsbJn JN)
	{
		String instruction = ":IP:ADDR:";

		if(openClosed !=0)
		{
			return JN.writeJN(serialNumber, enterString, instruction);
		}
		else
		{
			return "";
		}
	}

	// Set the subnet
	public String write_subnet(String enterString, UsbJn JN)
	{
		String instruction = ":IP:SUBNET:";

		if(openClosed !=0)
		{
			return JN.writeJN(serialNumber, enterString, instruction);
		}
		else
		{
			return "";
		}
	}


	public String write_gateway(String enterString, UsbJn JN)
	{
		String instruction = ":IP:GATEWAY:";

		if(openClosed !=0)
		{
			return JN.writeJN(serialNumber, enterString, instruction);
		}
		else
		{
			return "";
		}
	}


	// Read the IP status
	public String read_ipStatus(UsbJn JN)
	{
		String instruction = ":IP:STATUS?";
		if(openClosed !=0)
		{
			return JN.readJN(serialNumber, instruction);
		}
		else
		{
			return "";
		}
	}

	public String read_ip(UsbJn JN)
	{
		String instruction = ":IP:ADDR?";

		if(openClosed !=0)
		{
			return JN.readJN(serialNumber, instruction);
		}
		else
		{
			return "";
		}
	}

	public String read_subnet(UsbJn JN)
	{
			String instruction = ":IP:SUBNET?";
			if(openClosed !=0)
			{
					return JN.readJN(serialNumber, instruction);
			}
			else
			{
					return "";
			}
	}

	public String read_gateway(UsbJn JN)
	{
		String instruction = ":IP:GATEWAY?";

		if(openClosed !=0)
		{
			return JN.readJN(serialNumber, instruction);
		}
		else
		{
			return "";
		}
	}
}
