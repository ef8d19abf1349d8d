/** Stand-in (stubs/): a vCenter answering the vim25 replacement's serialized calls on /sdk from vcenter/inventory.json; records alarms, events and CIM tickets. */
package com.mycompany.smcredfish.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;
import com.vmware.vim25.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.ws.WebServiceException;

public final class VCenterStandIn {

	private static final String COOKIE = "vmware_soap_session=";

	private final HttpsServer server;
	private final JsonNode inventory;
	private final ServiceContent content = new ServiceContent();
	private final Map<String, Boolean> views = new ConcurrentHashMap<>();
	private final Map<String, String> tickets = new ConcurrentHashMap<>();
	private final AtomicInteger ids = new AtomicInteger(1);
	private final List<AlarmSpec> alarms = new CopyOnWriteArrayList<>();
	private final List<Event> events = new CopyOnWriteArrayList<>();
	private final List<String> userEvents = new CopyOnWriteArrayList<>();

	private VCenterStandIn(HttpsServer server, JsonNode inventory) {
		this.server = server;
		this.inventory = inventory;
		content.setRootFolder(mor("Folder", "group-d1"));
		content.setAuthorizationManager(mor("AuthorizationManager", "AuthorizationManager"));
		content.setViewManager(mor("ViewManager", "ViewManager"));
		content.setPropertyCollector(mor("PropertyCollector", "propertyCollector"));
		content.setSessionManager(mor("SessionManager", "SessionManager"));
		content.setAlarmManager(mor("AlarmManager", "AlarmManager"));
		content.setEventManager(mor("EventManager", "EventManager"));
	}

	public static VCenterStandIn start(String address, int port) throws Exception {
		try (InputStream in = VCenterStandIn.class.getResourceAsStream("/vcenter/inventory.json")) {
			VCenterStandIn standIn = new VCenterStandIn(StandInServer.create(address, port), new ObjectMapper().readTree(in));
			standIn.server.createContext("/sdk", standIn::handle);
			standIn.server.start();
			return standIn;
		}
	}

	public void stop() {
		server.stop(0);
		((ExecutorService) server.getExecutor()).shutdown();
	}

	/** Whether acquireCimServicesTicket issued this ticket for the host of that name. */
	public boolean isTicket(String ticket, String hostName) {
		return ticket != null && hostName != null && hostName.equals(tickets.get(ticket));
	}

	/** The inventory's cimIPv4Address of the host of that name, or null. */
	public String getCimIPv4Address(String hostName) {
		for (JsonNode host : inventory.path("hosts")) {
			if (host.path("name").asText().equals(hostName) && host.has("cimIPv4Address")) {
				return host.path("cimIPv4Address").asText();
			}
		}
		return null;
	}

	public List<AlarmSpec> getAlarms() {
		return alarms;
	}

	public List<Event> getEvents() {
		return events;
	}

	public List<String> getUserEvents() {
		return userEvents;
	}

	private void handle(HttpExchange exchange) throws IOException {
		if (!"/sdk".equals(exchange.getRequestURI().getPath()) || !"POST".equals(exchange.getRequestMethod())) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		boolean ok = false;
		Object result = "MethodNotFound";
		try (ObjectInputStream in = new ObjectInputStream(exchange.getRequestBody())) {
			String name = in.readUTF();
			String[] types = (String[]) in.readObject();
			Object[] args = (Object[]) in.readObject();
			for (Method m : VimPortType.class.getMethods()) {
				if (m.getName().equals(name)
						&& Arrays.equals(types, Arrays.stream(m.getParameterTypes()).map(Class::getName).toArray())) {
					result = m.invoke(new Port(session(exchange)), args);
					ok = true;
				}
			}
		} catch (InvocationTargetException e) {
			result = e.getCause().getMessage();
		} catch (Exception e) {
			result = e.toString();
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeBoolean(ok);
			out.writeObject(result);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/x-java-serialized-object");
		exchange.sendResponseHeaders(ok ? 200 : 500, bytes.size());
		exchange.getResponseBody().write(bytes.toByteArray());
		exchange.close();
	}

	private JsonNode session(HttpExchange exchange) {
		for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", List.of())) {
			for (String cookie : header.split(";")) {
				String value = cookie.trim().startsWith(COOKIE) ? cookie.trim().substring(COOKIE.length()).replace("\"", "") : null;
				// Sessions are fixed in the inventory and found by cookie alone, because there is
				// no Login; a real vCenter issues the vmware_soap_session cookie when the user
				// logs in.
				for (JsonNode session : inventory.path("sessions")) {
					if (session.path("cookie").asText().equals(value)) {
						return session;
					}
				}
			}
		}
		return null;
	}

	private static ManagedObjectReference mor(String type, String value) {
		ManagedObjectReference mor = new ManagedObjectReference();
		mor.setType(type);
		mor.setValue(value);
		return mor;
	}

	private static void expect(ManagedObjectReference given, ManagedObjectReference expected) {
		if (given == null || expected == null || !given.getType().equals(expected.getType())
				|| !given.getValue().equals(expected.getValue())) {
			throw new WebServiceException("ManagedObjectNotFound: " + (given == null ? null : given.getValue()));
		}
	}

	private JsonNode host(ManagedObjectReference mor) {
		for (JsonNode host : inventory.path("hosts")) {
			if (mor != null && "HostSystem".equals(mor.getType()) && host.path("moid").asText().equals(mor.getValue())) {
				return host;
			}
		}
		return null;
	}

	private void expectEntity(ManagedObjectReference entity) {
		if (host(entity) == null) {
			expect(entity, content.getRootFolder());
		}
	}

	/** The vim25 port for one request, acting for its session (null if the cookie is unknown). */
	private final class Port implements VimPortType {
		private final JsonNode session;

		Port(JsonNode session) {
			this.session = session;
		}

		private void authenticated() {
			if (session == null) {
				throw new WebServiceException("NotAuthenticated");
			}
		}

		@Override
		public ServiceContent retrieveServiceContent(ManagedObjectReference serviceInstance) {
			expect(serviceInstance, mor("ServiceInstance", "ServiceInstance"));
			return content;
		}

		@Override
		public List<Boolean> hasPrivilegeOnEntity(ManagedObjectReference authorizationManager,
				ManagedObjectReference entity, String sessionId, List<String> privId) {
			authenticated();
			expect(authorizationManager, content.getAuthorizationManager());
			expectEntity(entity);
			if (!session.path("key").asText().equals(sessionId)) {
				throw new WebServiceException("InvalidArgument: sessionId");
			}
			List<String> granted = new ArrayList<>();
			// Privileges are listed per user in the inventory and hold alike on every entity,
			// whereas vCenter works them out per entity from the permissions set on it.
			inventory.path("privileges").path(session.path("user").asText()).forEach(p -> granted.add(p.asText()));
			List<Boolean> answer = new ArrayList<>();
			privId.forEach(id -> answer.add(granted.contains(id)));
			return answer;
		}

		@Override
		public ManagedObjectReference createContainerView(ManagedObjectReference viewManager,
				ManagedObjectReference container, List<String> type, boolean recursive) {
			authenticated();
			expect(viewManager, content.getViewManager());
			expect(container, content.getRootFolder());
			ManagedObjectReference view = mor("ContainerView", "session[" + session.path("key").asText() + "]view-"
					+ ids.getAndIncrement());
			// Only the root folder is accepted as container. The view lists hosts only when it is
			// recursive and its types are empty or include HostSystem, and otherwise it lists
			// nothing, unlike vCenter, which lists objects of the requested types.
			views.put(view.getValue(), recursive && (type.isEmpty() || type.contains("HostSystem")));
			return view;
		}

		@Override
		public List<ObjectContent> retrieveProperties(ManagedObjectReference propertyCollector,
				List<PropertyFilterSpec> specSet) {
			authenticated();
			expect(propertyCollector, content.getPropertyCollector());
			List<ObjectContent> answer = new ArrayList<>();
			for (PropertyFilterSpec spec : specSet) {
				for (ObjectSpec objectSpec : spec.getObjectSet()) {
					ManagedObjectReference obj = objectSpec.getObj();
					boolean view = obj != null && "ContainerView".equals(obj.getType()) && views.containsKey(obj.getValue());
					if (!view && host(obj) == null) {
						expect(obj, null);
					}
					List<ManagedObjectReference> objects = new ArrayList<>();
					if (!Boolean.TRUE.equals(objectSpec.isSkip())) {
						objects.add(obj);
					}
					for (TraversalSpec traversal : objectSpec.getSelectSet()) {
						if (view && views.get(obj.getValue()) && "view".equals(traversal.getPath())
								&& "ContainerView".equals(traversal.getType())) {
							inventory.path("hosts").forEach(h -> objects.add(mor("HostSystem", h.path("moid").asText())));
						}
					}
					for (ManagedObjectReference object : objects) {
						ObjectContent objectContent = new ObjectContent();
						objectContent.setObj(object);
						for (PropertySpec propertySpec : spec.getPropSet()) {
							for (String path : object.getType().equals(propertySpec.getType()) ? propertySpec.getPathSet() : List.<String>of()) {
								DynamicProperty property = new DynamicProperty();
								property.setName(path);
								property.setVal(value(object, path));
								objectContent.getPropSet().add(property);
							}
						}
						if (!objectContent.getPropSet().isEmpty()) {
							answer.add(objectContent);
						}
					}
				}
			}
			return answer;
		}

		private Object value(ManagedObjectReference object, String path) {
			JsonNode host = host(object);
			if (host != null && path.equals("name")) {
				return host.path("name").asText();
			} else if (host != null && path.equals("config")) {
				// Only the name and config paths of a host are served, and config carries only the
				// IPMI BMC address. Any other path fails with InvalidProperty, whereas vCenter
				// serves every property of a host.
				HostConfigInfo config = new HostConfigInfo();
				config.setIpmi(new HostIpmiInfo());
				config.getIpmi().setBmcIpAddress(host.path("ipmiBmcAddress").asText());
				return config;
			}
			throw new WebServiceException("InvalidProperty: " + path);
		}

		@Override
		public HostServiceTicket acquireCimServicesTicket(ManagedObjectReference host) {
			authenticated();
			JsonNode found = host(host);
			if (found == null) {
				expect(host, null);
			}
			HostServiceTicket ticket = new HostServiceTicket();
			ticket.setSessionId(UUID.randomUUID().toString());
			tickets.put(ticket.getSessionId(), found.path("name").asText());
			System.out.println("vCenter stand-in: CIM ticket for host " + found.path("name").asText());
			return ticket;
		}

		@Override
		public ManagedObjectReference createAlarm(ManagedObjectReference alarmManager, ManagedObjectReference entity,
				AlarmSpec spec) {
			authenticated();
			expect(alarmManager, content.getAlarmManager());
			expectEntity(entity);
			// Every spec is recorded and given a new id, even a repeated one, whereas vCenter
			// rejects an alarm whose name already exists on the entity with DuplicateName.
			alarms.add(spec);
			System.out.println("vCenter stand-in: alarm \"" + spec.getName() + "\": " + spec.getDescription());
			return mor("Alarm", "alarm-" + ids.getAndIncrement());
		}

		@Override
		public void postEvent(ManagedObjectReference eventManager, Event eventToPost, Object taskInfo) {
			authenticated();
			expect(eventManager, content.getEventManager());
			events.add(eventToPost);
			ExtendedEvent extended = eventToPost instanceof ExtendedEvent e ? e : new ExtendedEvent();
			System.out.println("vCenter stand-in: event " + extended.getEventTypeId() + ": " + extended.getMessage()
					+ " (user " + eventToPost.getUserName() + ")");
		}

		@Override
		public void logUserEvent(ManagedObjectReference eventManager, ManagedObjectReference entity, String msg) {
			authenticated();
			expect(eventManager, content.getEventManager());
			expectEntity(entity);
			userEvents.add(msg);
			System.out.println("vCenter stand-in: user event on " + entity.getValue() + ": " + msg);
		}
	}
}
