// Stand-in for the com.pyrlong utility library, which no registry serves: only the members this project calls.
package com.pyrlong.logging;

import org.apache.log4j.Logger;

public class LogFacade {
	private static final Logger log = Logger.getLogger(LogFacade.class);

	public static Logger getLog4j(Class<?> clazz) {
		return Logger.getLogger(clazz);
	}

	public static void debug(String message) {
		log.debug(message);
	}
}
