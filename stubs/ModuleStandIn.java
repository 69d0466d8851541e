// Stand-in for the networked instrument modules, so that the program can be run and tested on
// this machine; it is not the modules' firmware. Run: java stubs/ModuleStandIn.java ADDRESS=NAME-SERIAL ...
// one argument a device (stubs/netns.sh runs it in a network namespace of its own). Each device
// answers a discovery datagram on UDP 30303 from its own address, with its NAME-SERIAL as the
// first line, and serves TCP 9760 on that address, one line a command, one line an answer:
// ":SERIAL?" gives NAME-SERIAL, ":IP:ADDR?", ":IP:SUBNET?", ":IP:GATEWAY?" and ":IP:STATUS?" give
// the stored value, and ":IP:ADDR:value" and the like store the value and answer with it.

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModuleStandIn
{
	public static void main(String[] args) throws IOException
	{
		List<Device> devices = new ArrayList<Device>();
		for (String arg : args)
		{
			String[] parts = arg.split("=", 2);
			Device device = new Device(parts[0], parts[1]);
			device.serve();
			devices.add(device);
		}

		// Bound with reuse, so that stand-ins in the same namespace all hear the broadcast
		DatagramSocket discovery = new DatagramSocket(null);
		discovery.setReuseAddress(true);
		discovery.bind(new InetSocketAddress(30303));
		System.out.println("serving " + String.join(" ", args));

		byte[] buf = new byte[512];
		while (true)
		{
			DatagramPacket request = new DatagramPacket(buf, buf.length);
			discovery.receive(request);
			if (!new String(buf, 0, request.getLength()).startsWith("Discovery:"))
				continue;
			for (Device device : devices)
				device.announce(request.getSocketAddress());
		}
	}

	static class Device
	{
		final InetAddress address;
		final String id;
		final Map<String, String> settings = new ConcurrentHashMap<String, String>();

		Device(String addr, String id) throws IOException
		{
			this.address = InetAddress.getByName(addr);
			this.id = id;
			byte[] a = address.getAddress();
			settings.put("ADDR", address.getHostAddress());
			settings.put("SUBNET", "255.255.255.0");
			settings.put("GATEWAY", (a[0] & 255) + "." + (a[1] & 255) + "." + (a[2] & 255) + ".1");
			settings.put("STATUS", "DHCP");
		}

		// The reply is padded to the 36 bytes that the program asks of one
		void announce(SocketAddress to) throws IOException
		{
			byte[] reply = String.format("%-36s", id + "\r\n" + address.getHostAddress() + "\r\n").getBytes();
			DatagramSocket socket = new DatagramSocket(new InetSocketAddress(address, 0));
			socket.send(new DatagramPacket(reply, reply.length, to));
			socket.close();
		}

		void serve() throws IOException
		{
			final ServerSocket server = new ServerSocket(9760, 50, address);
			new Thread(() -> {
				while (true)
				{
					try
					{
						Socket client = server.accept();
						new Thread(() -> talk(client)).start();
					}
					catch (IOException e)
					{
						return;
					}
				}
			}).start();
		}

		void talk(Socket client)
		{
			try (Socket c = client;
				BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream()));
				PrintWriter out = new PrintWriter(c.getOutputStream(), true))
			{
				String line;
				while ((line = in.readLine()) != null)
					out.println(answer(line.trim()));
			}
			catch (IOException e)
			{
			}
		}

		String answer(String command)
		{
			if (command.equals(":SERIAL?"))
				return id;
			if (command.startsWith(":IP:") && command.endsWith("?"))
			{
				String value = settings.get(command.substring(4, command.length() - 1));
				if (value != null)
					return value;
			}
			else if (command.startsWith(":IP:") && command.indexOf(':', 4) > 0)
			{
				int colon = command.indexOf(':', 4);
				String key = command.substring(4, colon);
				if (settings.containsKey(key))
				{
					settings.put(key, command.substring(colon + 1));
					return settings.get(key);
				}
			}
			return "Invalid Command";
		}
	}
}
