/*
 * Immutable brand row as BrandDAO reads and writes it, with both fields set only by the
 * constructor.
 */
package doe.project.wattmatters.bean;

/**
 * Plain holder for a brand name with its id.
 */
public class BrandBean {
	private int id;
	private String brand;
	public BrandBean(int id,String brand){
		this.id = id;
		this.brand = brand;
	}
	public int getId() {
		return id;
	}
	public String getBrand() {
		return brand;
	}
}
