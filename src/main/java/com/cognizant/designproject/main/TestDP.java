/*
 * Passes the first four command-line arguments to generateSmartML; with fewer than four, it
 * silently does nothing.
 */
package com.cognizant.designproject.main;

public class TestDP {

	public static void main(String[] args) {
		
		if(args.length > 3){
			GenerateDesignProject gdp = new GenerateDesignProject();
			gdp.generateSmartML(args[0],args[1],args[2],args[3]);
		}
		
	}

}
