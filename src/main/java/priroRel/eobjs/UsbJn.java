/*
 * Adapts TCP-based instrument I/O to a call interface keyed by serial number and instruction,
 * delegating to one TcpClient at a time. setIPAddr must succeed before reads and writes; until a
 * client exists, writeJN and readJN hit a null client and return "0" through their exception
 * handlers.
 */
package priroRel.eobjs;

import java.util.StringTokenizer;

public class UsbJn {
	private String ipAddr = "";
	private TcpClient tcpClient = null;

	public UsbJn() {
	}

	//Do we want to establish connection?
	public void setTcp(boolean tempTcp) {
		if (!tempTcp) {
			closeTCPSocket();
		}
	}

	public boolean setIPAddr(String tempVal) {
		boolean returnVal = false;

		ipAddr = tempVal;
		// Addresses of five characters or fewer skip the connect attempt and return false; a
		// longer one replaces any earlier client and waits up to 3 seconds for it to open.
		if (ipAddr.length() > 5) {
			returnVal = initializeSocket();
		}
		if (returnVal) {
			return true;
		} else {
			return false;
		}
	}

	private boolean initializeSocket() {
		if (tcpClient != null) {
			closeTCPSocket();
		}
		tcpClient = new TcpClient();
		tcpClient.openTcpSocket(ipAddr, 3);

		if (tcpClient.isOpen()) {
			return true;
		}

		return false;
	}

	// tcpClient is null until a connect attempt runs, which counts as not connected.
	public boolean isConnected() {
		return tcpClient != null && tcpClient.isConnected();
	}

	public void closeTCPSocket() {
		if (tcpClient != null) {
			tcpClient.closeTCPSocket();
		}
	}

	public String getListJN(String manuf, String device) {

		return "";
	}

	public int openDeviceJN(String manuf, String device, String serial_num) {
		if (tcpClient != null && tcpClient.isOpen()) {
			return 1;
		}
		return 0;
	}

	public String writeJN(String serialnum, String enterString,
			String instrucByte) {
		try {
			String response = tcpClient.sendTcpRequest(instrucByte+enterString);
			// Only the exact reply FAILEDW counts as failure, so an empty reply after a timeout
			// still returns "1".
			if (response.equals("FAILEDW")) {
				 return "0";
			}
			return "1";
		} catch (Exception e) {
			return "0";
		}
	}

	public String readJN(String serialnum, String instrucByte) { 
		try {
			String response;
			if (instrucByte.endsWith(":IDN?")) {
				String tempResponse = tcpClient.sendTcpRequest(instrucByte);
				StringTokenizer st = new StringTokenizer(tempResponse,",");
				// Identity replies need at least four comma-separated fields; the fourth is
				// reduced to its digits, so A,B,C,V1.2.3 gives 123, and fewer fields give an empty
				// string.
				if (st.countTokens()<4) {
					response = "";
				} else {
					st.nextToken();
					st.nextToken();
					st.nextToken();
					response = parseFW(st.nextToken());
				}
			} else {
			response = tcpClient.sendTcpRequest(instrucByte);
			}

			return response;
		} catch (Exception e) {
			return "0";
		}
	}
	
    //removes all characters, only takes digits
	//returns 0 if not valid digits
    private String parseFW(String inputS) {
    	String returnString = "";
    	for (int i=0; i<inputS.length(); i++ ) {
    	   char c = inputS.charAt(i);
    	   if (Character.isDigit(c)) {
    		   returnString = returnString.concat(Character.toString(c));
    	   }
    	}
    	if (returnString.length()<1) {
    		returnString = "0";
    	}
    	return returnString;
    }
	
	public int closeAllJN() {
		if (tcpClient != null) {
			closeTCPSocket();
		}
		return 0;
	}

}
