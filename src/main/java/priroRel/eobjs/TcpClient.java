package priroRel.eobjs;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

//The UsbJn uses this class to control the communication
//
public class TcpClient {
	private Socket tcpSocket;
	private DataOutputStream os;
	private BufferedReader rd;
	final int tcpPort = 9760;
	private boolean isOpen;
	

	public TcpClient() {
		init();
	}

	private void init() {
		tcpSocket = null;
		os = null;
		rd = null;
		isOpen = false;
	}
	
	/**
	 * Connects on a helper thread and polls every 100 ms. After sleepAmt seconds (3 gives 30
	 * polls) the helper is told to stop and this method continues. isOpen ends true only once both
	 * streams are created.
	 */
	public void openTcpSocket(String ipAddr, int sleepAmt) {
			OpenTcpThread threadO;
			isOpen = false;
			long counter = 0;
			long intervalAmt = 100;
			long totalCounter = (sleepAmt*1000)/intervalAmt;
			try {
				threadO = new OpenTcpThread(ipAddr);
				threadO.start();
				while (threadO.isAlive()) {
					counter++;
					try {
						Thread.sleep(intervalAmt);
					}catch (Exception e) {}
					if (counter == totalCounter) {
						threadO.stop=true;
						threadO.interrupt();
						isOpen = false;
						break;
					}
				}
				
				// tcpSocket is still null when the connect failed or did not finish in time.
				if (tcpSocket == null) {
					isOpen = false;
					return;
				}
				if (!tcpSocket.isConnected()) {
					isOpen = false;
				}
				os = new DataOutputStream(tcpSocket.getOutputStream());
				rd = new BufferedReader(new InputStreamReader(tcpSocket.getInputStream()));
				isOpen = true;
			} catch (SocketTimeoutException e) {
				isOpen = false;
			} catch (UnknownHostException e) {
				isOpen = false;
			} catch (IOException e) {
				isOpen = false;
			}
	}
	
	/**
	 * Resolves the host on the first pass only. One connect attempt is made, since stop is set
	 * right after it. Any exception, or a connect that ends after the wait, leaves tcpSocket null.
	 */
	private class OpenTcpThread extends Thread{
		private int counter;
		String ipAddr;
		InetAddress address;
		volatile boolean stop = false;

		public OpenTcpThread(String ipAddr) {
		       counter = 0;
		       this.ipAddr = ipAddr;
		}


		public void run() {
			try {
				while (!stop ) {
					counter++;
					if (counter==1) {
						address = InetAddress.getByName(ipAddr);
					}

					Socket socket = new Socket(address,tcpPort);
					// Closed again when openTcpSocket has already stopped waiting for it
					if (stop) {
						socket.close();
						break;
					}
					tcpSocket = socket;
					stop = true;
				}
				stop = true;
		    	interrupt(); //this interrupts this thread itself
		    } catch (Exception e) {
		    	isOpen = false;
		    }
		}//end run
	}//end class

	public boolean isOpen() {
		return isOpen;
	}
	
	private class SendTcpThread extends Thread{
		private int counter;
		public String response;
		private String sendCommand;
		volatile boolean stop = false;

		public SendTcpThread(String sendCommand) {
		       counter = 0;
		       response = "";
		       this.sendCommand = sendCommand;
		}


		public void run() {
			try {
				while (!stop ) {
					response = sendRecvTcp(sendCommand);
					stop = true;
				}
				stop = true;
		    	interrupt(); //this interrupts this thread itself
		    } catch (Exception e) {
		    	System.out.println("Failed to send/receive");
		    }
		}//end run
	}//end class

	
	/**
	 * Runs the exchange on a helper thread for at most 3000 polls. Thread.sleep(0,400) asks for
	 * 400 ns, and the real pause depends on the platform timer, so the total wait is not fixed.
	 */
	public String sendTcpRequest(String sendCommand) {
		String response= "";
		long sleepAmt = 3;
		long counter = 0;
		long intervalAmt = 1;
		long totalCounter = (sleepAmt*1000)/intervalAmt;
		try {
			SendTcpThread threadS = new SendTcpThread(sendCommand);
			threadS.start();
			while (threadS.isAlive()) {
				counter++;
				try {
					Thread.sleep(0,400);
				}catch (Exception e) {}
				if (counter == totalCounter) {
					threadS.stop=true;
					threadS.interrupt();
					break;
				}
			}
			// If the poll limit is hit, whatever response holds at that moment is returned,
			// initially "".
			return threadS.response;
		} catch (Exception e) {
		}
		return response;
	}

	/**
	 * Drops any late reply to an earlier exchange, appends a newline, sends, then polls ready() up
	 * to 5000 times, or until sendTcpRequest gives up and interrupts. The first line that is
	 * non-blank after NUL trimming is returned. The result is "" if the streams are unset or
	 * nothing arrives.
	 */
	private String sendRecvTcp(String sendCommand) {
		String receiveData = "";
		int i = 0;
		if (tcpSocket!=null && os!=null && rd!=null) {
			try {
				while (rd.ready()) {
					rd.readLine();
				}
				sendCommand = sendCommand.concat("\n");
				os.writeBytes(sendCommand);
				os.flush();
				for (i=0; i<5000; i++) {
					try {
					 Thread.sleep(0,1000);
					} catch (Exception e) {
						return receiveData;
					}
					if (rd.ready()) {
						receiveData = rd.readLine();
						receiveData = trimString(receiveData);
						if (receiveData.length()!=0) {
						return receiveData;
						}
					}
				}

			} catch (IOException e) {
			}
		}
		return receiveData;
	}

	public boolean isConnected() {
		if (tcpSocket==null) {
			return false;
		}
		if (tcpSocket.isConnected() && !tcpSocket.isClosed()) {
			return true;
		}
		return false;
	}

	public void closeTCPSocket() {
		isOpen = false;
		try {
			if (tcpSocket!=null) {
				tcpSocket.close();
				os.close();
				rd.close();
			}
		} catch (Exception e) {
		}
		
		
	}
	
	/**
	 * Drops leading NUL bytes and keeps bytes up to the first NUL after the content, e.g.
	 * {0,'O','K',0,'X'} gives "OK". The default charset is used both ways.
	 */
	private String trimString(String tempString) {
		int k = 0;
		int foundStart = 0;
		byte[] bytes = tempString.getBytes();
		for (byte b : bytes) {
		  if (b!=0) {
			k++;
		  }
		}

		byte[] bytes2 = new byte[k];
		k = 0;
		for (byte b : bytes) {
			  if (b!=0 || foundStart!=0) {
				  if (b!=0) {
					  foundStart = 1;
				  }
				  if (foundStart==1) {
					  if (b!=0) {
					    bytes2[k++] = b;
					  }
				  }
				  if (b==0) {
					if (foundStart==1) {
						break;
					}
				  }
			  }
		}
		
		return new String(bytes2, 0, k);
	}

	
}
