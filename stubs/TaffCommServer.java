/*
 * Stand-in for the TAFF communication server (another program, which commands the TAFF terminals
 * and is not part of this project). It listens on a local port for the ID-table frames that
 * AutoProcessThread sends, "$" + command + door IP + "=" + refcode + data + "#", and writes for
 * each frame the answer a terminal would give into dbresult (act_response "1"), where
 * DBManager.checkProcessResult reads it.
 *
 * Run after "mvn package":
 *   java -cp "target/lib/*" stubs/TaffCommServer.java [port] [db host] [database] [user] [password]
 * Defaults: 4002 localhost autoidtables root "" (port 4002 = SERVER_PORT 4000 + 2).
 */
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TaffCommServer {
	/** Command, door IP, refcode (12 digits, then the sender's formatted IP if there is one), data. */
	private static final Pattern FRAME = Pattern.compile("\\$(\\w{2})([^=]*)=(\\d{12}(?:\\d{3}\\.\\d{3}\\.\\d{3}\\.\\d{3})?)(.*)#",
			Pattern.DOTALL);

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(arg(args, 0, "4002"));
		String url = "jdbc:mysql://" + arg(args, 1, "localhost") + "/" + arg(args, 2, "autoidtables") + "?useSSL=false";
		String user = arg(args, 3, "root");
		String password = arg(args, 4, "");
		try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
			System.out.println("TAFF communication stand-in listening on " + port);
			while (true) {
				try (Socket socket = server.accept(); InputStream in = socket.getInputStream()) {
					StringBuilder frame = null;
					int c;
					while ((c = in.read()) != -1) {
						if (c == '$')
							frame = new StringBuilder();
						if (frame == null)
							continue;
						frame.append((char) c);
						if (c == '#') {
							answer(frame.toString(), url, user, password);
							frame = null;
						}
					}
				} catch (Exception e) {
					System.out.println("Error: " + e.getMessage());
				}
			}
		}
	}

	private static String arg(String[] args, int i, String dflt) {
		return (args.length > i) ? args[i] : dflt;
	}

	private static void answer(String frame, String url, String user, String password) throws Exception {
		Matcher m = FRAME.matcher(frame);
		if (!m.matches()) {
			System.out.println("Not a frame: " + frame);
			return;
		}
		try (Connection c = DriverManager.getConnection(url, user, password);
				PreparedStatement ps = c.prepareStatement("insert into dbresult (running_code, ip_address, act_request,"
						+ " act_response, data_request) values (?, ?, ?, ?, ?)")) {
			ps.setString(1, m.group(3));
			ps.setString(2, m.group(2));
			ps.setString(3, m.group(1));
			ps.setString(4, "1");
			ps.setString(5, m.group(4));
			ps.executeUpdate();
		}
		System.out.println("Frame " + frame);
	}
}
