/*
 * Carries one appliance row between ApplianceDAO and the list adapters, with every field set once
 * by the constructor. Power and size are kept as strings, and the category, type and brand ids
 * point to the matching category, type and brand rows.
 */
package doe.project.wattmatters.bean;

/**
 * Plain holder for one appliance row: its category, type and brand ids, model, power and size.
 */
public class ApplianceBean {
	private int id, categoryId, typeId, brandId;
	private String model, power, size;
	public ApplianceBean(int id,int categoryId,int typeId,int brandId,String model,String power,String size){
		this.id = id;
		this.categoryId = categoryId;
		this.typeId = typeId;
		this.brandId = brandId;
		this.model = model;
		this.power = power;
		this.size = size;
	}
	public int getCategoryId() {
		return categoryId;
	}
	public int getTypeId() {
		return typeId;
	}
	public int getBrandId() {
		return brandId;
	}
	public String getModel() {
		return model;
	}
	public String getPower() {
		return power;
	}
	public String getSize() {
		return size;
	}
}
