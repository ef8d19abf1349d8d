/**
 * Replacement library (stubs/): vim25 service; not the original. Its port is a proxy that POSTs each
 * call Java-serialized (method name, parameter type names, arguments) to the endpoint address, over
 * HTTPS with the request context's SSL socket factory and host name verifier where it has them; the
 * answer is a flag and the result or the fault message.
 */
package com.vmware.vim25;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.handler.MessageContext;

public class VimService {

	/** The JAX-WS RI's request context properties for HTTPS, honoured as it does. */
	private static final String SSL_SOCKET_FACTORY = "com.sun.xml.ws.transport.https.client.SSLSocketFactory";
	private static final String HOSTNAME_VERIFIER = "com.sun.xml.ws.transport.https.client.hostname.verifier";

	public VimPortType getVimPort() {
		Map<String, Object> context = Collections.synchronizedMap(new HashMap<>());
		return (VimPortType) Proxy.newProxyInstance(VimService.class.getClassLoader(),
				new Class<?>[] { VimPortType.class, BindingProvider.class }, (proxy, method, args) -> {
					if (method.getDeclaringClass() == VimPortType.class) {
						return call(context, method, args);
					}
					switch (method.getName()) {
					case "getRequestContext":
						return context;
					case "equals":
						return proxy == args[0];
					case "hashCode":
						return System.identityHashCode(proxy);
					case "toString":
						return "VimPortType@" + context.get(BindingProvider.ENDPOINT_ADDRESS_PROPERTY);
					// getResponseContext, getBinding and getEndpointReference land here and throw,
					// whereas a JAX-WS port returns them.
					default:
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	private static Object call(Map<String, Object> context, Method method, Object[] args) {
		Object address = context.get(BindingProvider.ENDPOINT_ADDRESS_PROPERTY);
		if (address == null) {
			throw new WebServiceException("No endpoint address set");
		}
		String[] types = new String[method.getParameterCount()];
		for (int i = 0; i < types.length; i++) {
			types[i] = method.getParameterTypes()[i].getName();
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(address.toString()).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-java-serialized-object");
			if (conn instanceof HttpsURLConnection https) {
				if (context.get(SSL_SOCKET_FACTORY) instanceof SSLSocketFactory factory) {
					https.setSSLSocketFactory(factory);
				}
				if (context.get(HOSTNAME_VERIFIER) instanceof HostnameVerifier verifier) {
					https.setHostnameVerifier(verifier);
				}
			}
			if (context.get(MessageContext.HTTP_REQUEST_HEADERS) instanceof Map<?, ?> headers) {
				for (Map.Entry<?, ?> header : headers.entrySet()) {
					for (Object value : (List<?>) header.getValue()) {
						conn.addRequestProperty(header.getKey().toString(), value.toString());
					}
				}
			}
			try (ObjectOutputStream out = new ObjectOutputStream(conn.getOutputStream())) {
				out.writeUTF(method.getName());
				out.writeObject(types);
				out.writeObject(args);
			}
			int code = conn.getResponseCode();
			InputStream body = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			if (body == null || !"application/x-java-serialized-object".equals(conn.getContentType())) {
				throw new WebServiceException("HTTP " + code + " " + conn.getResponseMessage() + " from " + address);
			}
			try (ObjectInputStream in = new ObjectInputStream(body)) {
				boolean ok = in.readBoolean();
				Object value = in.readObject();
				// Every server fault becomes a plain WebServiceException carrying its message
				// text, unlike JAX-WS, which raises the declared fault exceptions or a
				// SOAPFaultException.
				if (!ok) {
					throw new WebServiceException(String.valueOf(value));
				}
				return value;
			}
		} catch (IOException | ClassNotFoundException e) {
			throw new WebServiceException(e.toString(), e);
		}
	}
}
