/*
 * Holds one municipality record: an id, an ec_id and a municipality name, all set by the
 * constructor and each replaceable through its setter without any checks.
 */
package doe.project.wattmatters.bean;

public class MunicipalityBean {
	private int id, ec_id;
	private String municipality;
	public MunicipalityBean(int id,int ec_id,String municipality){
		this.id = id;
		this.ec_id = ec_id;
		this.municipality=municipality;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getEc_id() {
		return ec_id;
	}
	public void setEc_id(int ec_id) {
		this.ec_id = ec_id;
	}
	public String getMunicipality() {
		return municipality;
	}
	public void setMunicipality(String municipality) {
		this.municipality = municipality;
	}
}
