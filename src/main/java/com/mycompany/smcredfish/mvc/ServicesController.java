/*
 * Exposes HTTP endpoints under /services that pass their request parameters to an EchoService and
 * return its result as the response body. Spring builds the controller through the qualified
 * constructor, and every handler depends on the service injected there. The privilege endpoints
 * take no input. Any exception thrown while a request is handled here ends in handleException,
 * which answers with status 500 and a small message map.
 */
package com.mycompany.smcredfish.mvc;

import com.mycompany.smcredfish.services.EchoService;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/services")
public class ServicesController {

	private final EchoService _echoService;

	@Autowired
	public ServicesController(@Qualifier("EchoService") EchoService echoService) {
		_echoService = echoService;
	}

	/**
	 * Leaves the service null, so an instance made this way throws NullPointerException from every
	 * handler, which handleException turns into a 500 whose message may be null.
	 */
	public ServicesController() {
		_echoService = null;
	}

	/**
	 * POST only; title and message are both required, so a request lacking either fails before the
	 * service is called.
	 */
	@RequestMapping(value = "/triggerBmcResetAlarm", method = RequestMethod.POST)
	public @ResponseBody String triggerBmcResetAlarm(
			@RequestParam(value = "title", required = true) String title,
			@RequestParam(value = "message", required = true) String message) throws Exception {

		return _echoService.triggerBmcResetAlarm(title, message);
	}
	
	@RequestMapping(value = "/echoBmcIp", method = RequestMethod.GET)
	public @ResponseBody String echoBmcIp(@RequestParam(value = "hostip", required = true) String hostip) throws Exception {
		return _echoService.echoBmcIp(hostip);
	}

	/**
	 * The Redfish jobs: entry is an EntryType id, and the request's parameters go to the job.
	 */
	@RequestMapping(value = "/retrieve/{entry}")
	public @ResponseBody Map<String, Object> retrieve(@PathVariable("entry") String entry,
			@RequestParam Map<String, String> params) throws Exception {
		// No method is named in the mapping, so any HTTP method reaches this handler; a parameter
		// sent more than once contributes only its first value to the map.
		return _echoService.retrieve(entry, params);
	}

	/**
	 * Each privilege endpoint is a GET with no parameters that returns the service's string
	 * unchanged.
	 */
	@RequestMapping(value = "/getLoginPrivileges", method = RequestMethod.GET)
	public @ResponseBody String getLoginPrivileges() throws Exception {
		return _echoService.getLoginPrivileges();
	}
	
	@RequestMapping(value = "/getSensorPrivileges", method = RequestMethod.GET)
	public @ResponseBody String getSensorPrivileges() throws Exception {
		return _echoService.getSensorPrivileges();
	}
	
	@RequestMapping(value = "/getChassisPrivileges", method = RequestMethod.GET)
	public @ResponseBody String getChassisPrivileges() throws Exception {
		return _echoService.getChassisPrivileges();
	}
	
	@RequestMapping(value = "/getManagerPrivileges", method = RequestMethod.GET)
	public @ResponseBody String getManagerPrivileges() throws Exception {
		return _echoService.getManagerPrivileges();
	}
	
	@RequestMapping(value = "/getLogPrivileges", method = RequestMethod.GET)
	public @ResponseBody String getLogPrivileges() throws Exception {
		return _echoService.getLogPrivileges();
	}
	
	@RequestMapping(value = "/getConfigurationPrivileges", method = RequestMethod.GET)
	public @ResponseBody String getConfigurationPrivileges() throws Exception {
		return _echoService.getConfigurationPrivileges();
	}
	
	@RequestMapping(value = "/getSystemsPrivileges", method = RequestMethod.GET)
	public @ResponseBody String getSystemsPrivileges() throws Exception {
		return _echoService.getSystemsPrivileges();
	}
	
	@RequestMapping(value = "/getUserPrivileges", method = RequestMethod.GET)
	public @ResponseBody String getUserPrivileges() throws Exception {
		return _echoService.getUserPrivileges();
	}

	/**
	 * Catches any exception from this controller's handlers. The message may be null, "cause" is
	 * added only when a cause exists, and the stack trace goes to the server's log, not the body.
	 */
	@ExceptionHandler(Exception.class)
	public @ResponseBody Map<String, String> handleException(Exception ex, HttpServletResponse response) {
		// The status is set on the servlet response here because the returned map only forms the
		// body and carries no status of its own.
		response.setStatus(HttpStatus.INTERNAL_SERVER_ERROR.value());

		Map<String, String> errorMap = new HashMap<>();

		errorMap.put("message", ex.getMessage());

		if (ex.getCause() != null) {
			errorMap.put("cause", ex.getCause().getMessage());
		}

		ex.printStackTrace();

		return errorMap;
	}
}
