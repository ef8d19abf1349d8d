package com.mycompany.smcredfish.stubs;

import com.vmware.vise.usersession.ServerInfo;
import com.vmware.vise.usersession.UserSession;
import com.vmware.vise.usersession.UserSessionService;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Properties;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.web.context.support.XmlWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * Example host (stubs/), not product code: does the vSphere Client's part and no more. It starts
 * the stand-ins, hands the plug-in's Spring context a UserSessionService from its settings
 * (example-host.properties) and serves the context with Spring's DispatcherServlet in Jetty.
 */
public class ExampleHost {

	public static void main(String[] args) throws Exception {
		Properties settings = new Properties();
		try (InputStream in = ExampleHost.class.getResourceAsStream("/example-host.properties")) {
			settings.load(in);
		}
		BmcStandIn.start(settings.getProperty("bmc.address"), Integer.parseInt(settings.getProperty("bmc.port")));
		String vcenterAddress = settings.getProperty("vcenter.address");
		int vcenterPort = Integer.parseInt(settings.getProperty("vcenter.port"));
		VCenterStandIn vcenter = VCenterStandIn.start(vcenterAddress, vcenterPort);
		String esxiAddress = settings.getProperty("cim.address");
		CimStandIn.start(esxiAddress, vcenter, vcenter.getCimIPv4Address(esxiAddress));
		UserSessionService userSessionService = userSessionService(settings.getProperty("session.user"),
				"https://" + vcenterAddress + ":" + vcenterPort + "/sdk", settings.getProperty("session.cookie"),
				settings.getProperty("session.key"));
		String address = settings.getProperty("host.address");
		int port = Integer.parseInt(settings.getProperty("host.port"));
		Server server = serve(address, port, userSessionService);
		System.out.println("Plug-in served at http://" + address + ":" + port + "/services/");
		server.join();
	}

	/**
	 * Serves the plug-in's context (META-INF/spring/bundle-context.xml) under "/", its parent
	 * holding the host's userSessionService bean.
	 */
	public static Server serve(String address, int port, UserSessionService userSessionService) throws Exception {
		GenericApplicationContext hostContext = new GenericApplicationContext();
		hostContext.registerBean("userSessionService", UserSessionService.class, () -> userSessionService);
		hostContext.refresh();
		XmlWebApplicationContext pluginContext = new XmlWebApplicationContext();
		pluginContext.setParent(hostContext);
		pluginContext.setConfigLocation("classpath:META-INF/spring/bundle-context.xml");
		ServletContextHandler handler = new ServletContextHandler();
		handler.addServlet(new ServletHolder(new DispatcherServlet(pluginContext)), "/*");
		Server server = new Server(new InetSocketAddress(address, port));
		server.setHandler(handler);
		server.start();
		return server;
	}

	/**
	 * The session of one user on one vCenter, as the vSphere Client hands it to plug-ins.
	 */
	public static UserSessionService userSessionService(String user, String serviceUrl, String cookie, String key) {
		ServerInfo serverInfo = new ServerInfo();
		serverInfo.serviceUrl = serviceUrl;
		serverInfo.sessionCookie = cookie;
		serverInfo.sessionKey = key;
		UserSession session = new UserSession();
		session.userName = user;
		session.serversInfo = new ServerInfo[] { serverInfo };
		// Every call returns this same session built from the settings, whereas the vSphere Client
		// returns the session of the user making the request.
		return () -> session;
	}
}
