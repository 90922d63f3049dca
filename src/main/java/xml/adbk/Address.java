/*
 * A plain Serializable bean of six String properties, each with a getter and a setter; getSample
 * gives an instance with all six filled in.
 */
package xml.adbk;

import java.io.Serializable;

/**
 * An address book entry.
 */
public class Address implements Serializable {
	private String name;
	private String street;
	private String city;
	private String state;
	private String zip;
	private String email;

	/** @return a filled-in address */
	public static Address getSample() {
		// Each call builds a new instance, so a caller may change its sample without affecting
		// later calls.
		Address a = new Address();
		a.setName("Sam Sample");
		a.setStreet("12 Main Street");
		a.setCity("Springfield");
		a.setState("CT");
		// The zip is kept as a String, so its leading zero survives.
		a.setZip("06001");
		a.setEmail("sam@example.com");
		return a;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
