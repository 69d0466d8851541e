package priroRel.eobjs;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class DeviceDiscoverer
{
	// For UDP sending and receiving opject
	private DatagramSocket socket;
	private DatagramPacket packet;

	// Used to keep track of what to look for via UDP
	private String allDeviceName;
	private String currentDeviceName;
	private String currentSerialNum;
	private String currentIP;
	private ArrayList<String> receiveList;
	private ArrayList<String> serialList;
	private ArrayList<String> deviceList;
	private ArrayList<String> ipAddrList;

	// UDP Port to use to send and recieve discovery message
	final int AnnouncePort = 30303;

	/**
	 * Reset whenever a new current device is set.
	 */
	private long removeCounter;

	public DeviceDiscoverer(String alldeviceN)
	{
		init(alldeviceN);
	}

	// Assign all variables needed
	private void init(String alldeviceN)
	{
		allDeviceName = alldeviceN;
		receiveList = new ArrayList<String>();
		serialList = new ArrayList<String>();
		deviceList = new ArrayList<String>();
		ipAddrList = new ArrayList<String>();
		currentDeviceName = "";
		currentSerialNum = "";
		currentIP = "";
		removeCounter = 0;
	}

	// Save the IP for the current device being on station
	public void setCurrentIP(String tempval)
	{
		currentIP = tempval;
	}

	// save the current device being on station
	public void setCurrentDeviceName(String tempval)
	{
		// "KPC110-A00400" gives name "KPC110" and serial "A00400"; fewer than two parts clears
		// both.
		StringTokenizer st2 = new StringTokenizer(tempval, "-");

		if (st2.countTokens() < 2)
		{
			currentDeviceName = "";
			currentSerialNum = "";
		}
		else
		{
			currentDeviceName = st2.nextToken();
			currentSerialNum = st2.nextToken();
		}
		removeCounter = 0;
	}

	// return the serial list
	public ArrayList getSerialList()
	{
		return serialList;
	}

	// return the IP list
	public ArrayList getIPList()
	{
		return ipAddrList;
	}

	// return the Device list
	public ArrayList getDeviceList()
	{
		return deviceList;
	}

	// Begin the process of finding what device exists
	// within the UDP packet
	public String findAttachedDevices()
	{
		byte[] buf = new byte[100];
		final String discoveryStr = "Discovery: Who is out there?\0\n";
		String received = " ";
		String returnString = "FAILEDG";

		if (receiveList.size() > 0)
		receiveList.clear();

		if(serialList.size() > 0) {
			serialList.clear();
			deviceList.clear();
			ipAddrList.clear();
		}

		try
		{

			// Binding fails if the port is already in use, which lands in the catch and returns
			// "FAILEDG".
			socket = new DatagramSocket(AnnouncePort);
			socket.setSoTimeout(1000);
			// The broadcast address is a setting; on a real LAN it is left at 255.255.255.255.
			InetAddress address = InetAddress.getByName(System.getProperty("discovery.address", "255.255.255.255"));
			packet = new DatagramPacket(discoveryStr.getBytes(), discoveryStr.length(), address, AnnouncePort);
			socket.send(packet);

			// Clear buffer out just in case there is junk in there.
			for (int i = 0; i < buf.length; i++)
			buf[i] = ' ';

			packet = new DatagramPacket(buf, buf.length);
			// A timeout here is an IOException, so no reply within one second returns "FAILEDG";
			// this first packet is not added to the list.
			socket.receive(packet);

			// new String(getData()) reads all 100 bytes, not just getLength(), so the buffer is
			// refilled with spaces before each receive to keep older bytes out.
			received = new String(packet.getData());

			// Recieve responses until either a time out or too many responses
			for (int k = 0; k < 50000; k++)
			{
				for (int i = 0; i < buf.length; i++)
				buf[i] = ' ';

				packet = new DatagramPacket(buf, buf.length);
        try
				{
					socket.receive(packet);
				}
				catch (SocketTimeoutException timeout)
				{
					break;
				}

				// Because the buffer was filled with spaces, a reply with no data trims to length
				// zero.
				if (new String(packet.getData()).trim().length() == 0)
				{
					// Stop at an empty UDP packet
					break;
				}

				// Replies shorter than 36 bytes also end collection.
				if(packet.getLength() < 36)
				break;

				received = new String(packet.getData());

        // Turns CRLF line breaks into "|" so the first line, the host name, is the first token.
        received = received.replace("\r\n","|");
				// hostName (i.e. KPC110-A00400) starting point
				StringTokenizer st = new StringTokenizer(received, "|");
        // modify processes on number of tokens
        String hostName;
				if (st.countTokens() > 1) {
					hostName = st.nextToken();
        } else {
          hostName = received;
        }

				if (received.isEmpty())
				{
					break;
				}

				// Stored as "ip|hostName", which processReceiveList splits on "|".
				received = packet.getAddress().getHostAddress() + "|" + hostName;

				receiveList.add(received);
			}
			closeUDPSocket();
			// Runs after the socket is closed, since it opens its own TCP connections.
			processReceiveList();

			if (receiveList.size() > 0)
			returnString = "PASSEDG";
		}
		catch (IOException e)
		{
			closeUDPSocket();

			if (receiveList.size() > 0)
			{
				returnString = "PASSEDG";
			}
		}
		return returnString;
	}

	// Now that the UDP messages has been parsed, look inside the
	// possible responses to try and get the device name
	// and the serial number
	private int processReceiveList()
	{
		int returnInt = 0;
		String instrucByte = ":SERIAL?";
		// Search through the data found
		for (int i = 0; i < receiveList.size(); i++)
		{

			StringTokenizer st = new StringTokenizer(receiveList.get(i), "|");

			if (st.countTokens() >= 2)
			{
				// Split into the IP address and the host name
				String ipAddr = st.nextToken();
				String hostName = st.nextToken();
				StringTokenizer st2 = new StringTokenizer(hostName, "-");

				// Get the serial number and look against our devices list
				if (st2.countTokens() >= 2)
				{
					String tempDevice = st2.nextToken();
					String tempSerial = st2.nextToken();

					if (holzworthDeviceFound(tempDevice))
					{
						// The device at the current IP uses the stored name and serial, without a
						// TCP query.
						if(ipAddr.equals(currentIP))
						{
							returnInt+= getDeviceInfo(currentIP, currentDeviceName, currentSerialNum);
						}
						else
						{
							TcpClient tcpClient = new TcpClient();
							tcpClient.openTcpSocket(ipAddr, 1);
							if(tcpClient.isOpen())
							{
								String tempResponse = tcpClient.sendTcpRequest(instrucByte);
								tcpClient.closeTCPSocket();
								// The TCP reply must contain "HCM" and split on "-" into a name
								// that matches the device list again.
								if(tempResponse.contains("HCM"))
								{
									st2 = new StringTokenizer(tempResponse, "-");
									if(st2.countTokens() >= 2)
									{
										tempDevice = st2.nextToken();
										tempSerial = st2.nextToken();
										if (holzworthDeviceFound(tempDevice))
										{
											returnInt+=getDeviceInfo(ipAddr, tempDevice, tempSerial);
										}
									}
								}
							}

						}
					}
				}
			}
		}
		return returnInt;
	}

	// Check the manual IP connection and see if the device exists
	// Nothing happens if the device is not found
	public boolean isManualConnection(String ipAddr)
	{
		// Clears earlier results first, so on success the lists hold exactly this one device.
		String instrucByte = ":SERIAL?";

		if(serialList.size() > 0) {
			serialList.clear();
			deviceList.clear();
			ipAddrList.clear();
		}

		TcpClient tcpClient = new TcpClient();
		tcpClient.openTcpSocket(ipAddr, 1);

		if(!tcpClient.isOpen())
			return false;

		String tempResponse = tcpClient.sendTcpRequest(instrucByte);

		if (!tempResponse.contains("HCM"))
		{
			tcpClient.closeTCPSocket();
			return false;
		}
		// Closed on every path after a successful open.
		tcpClient.closeTCPSocket();
		StringTokenizer st2 = new StringTokenizer(tempResponse, "-");
		if(st2.countTokens() < 2)
			return false;

		String tempDevice = st2.nextToken();
		String tempSerial = st2.nextToken();

		if (!holzworthDeviceFound(tempDevice))
		{
			return false;
		}

		// Valid input
		getDeviceInfo(ipAddr, tempDevice, tempSerial);
		return true;
	}

	// If the device exists, save it in each list
	private int getDeviceInfo(String ipAddr, String deviceName, String serialName)
	{
		int returnInt =0;
		// Search Serial List, if the list does not exist, store
		if (!serialList.contains(serialName))
		{
			returnInt+=1;
			deviceList.add(deviceName);
			serialList.add(serialName);
			ipAddrList.add(ipAddr);
		}
		return returnInt;
	}

	// Strip up to three trailing letters and look the base name up in the known devices
	private boolean holzworthDeviceFound(String tempDevice)
	{
		// E.g. "AB100XY" becomes "AB100"; the result only has to appear as a substring of
		// allDeviceName. A name of one to three letters alone, such as "AB", strips to nothing and
		// is refused.
		String newDevice = tempDevice;
		char endChar = newDevice.charAt(newDevice.length() -1);
 	 	if(Character.isLetter(endChar))
 		{
 			newDevice = newDevice.substring(0, newDevice.length()-1);
 		}
 		endChar = newDevice.isEmpty() ? ' ' : newDevice.charAt(newDevice.length() -1);
 	 	if(Character.isLetter(endChar))
 		{
 			newDevice = newDevice.substring(0, newDevice.length()-1);
 		}
 		endChar = newDevice.isEmpty() ? ' ' : newDevice.charAt(newDevice.length() -1);
 	 	if(Character.isLetter(endChar))
 		{
 			newDevice = newDevice.substring(0, newDevice.length()-1);
 		}


		if (!newDevice.isEmpty() && allDeviceName.contains(newDevice))
		{
			return true;
		}
		return false;
	}

	// Close the UDP socket for usage
	private void closeUDPSocket()
	{
		if (socket != null)
			socket.close();
	}
}
