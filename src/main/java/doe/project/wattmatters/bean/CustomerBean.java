/*
 * Immutable location row as CustomerDAO reads and writes it. It pairs a municipality and province
 * with the serving company's ec_id, its acronym and its rate per kWh. CustomerDAO finds a row by
 * ec_id together with municipality, and id has no getter.
 */
package doe.project.wattmatters.bean;

/**
 * Plain holder for a location served by an electric company: municipality, province, the
 * company's acronym and its rate per kWh.
 */
public class CustomerBean {
	private int id, ec_id;
	private String municipality, province, acronym;
	private double rate;
	public CustomerBean(int id,int ec_id,String municipality,String province,String acronym,double rate){
		this.id = id;
		this.ec_id = ec_id;
		this.municipality = municipality;
		this.province = province;
		this.acronym = acronym;
		this.rate = rate;
	}
	public int getEc_id() {
		return ec_id;
	}
	public String getMunicipality() {
		return municipality;
	}
	public String getProvince() {
		return province;
	}
	public String getAcronym() {
		return acronym;
	}
	public double getRate() {
		return rate;
	}
}
