/*
 * Immutable appliance type row as CategoryTypeDAO reads and writes it; categoryId ties each type
 * to exactly one category.
 */
package doe.project.wattmatters.bean;

/**
 * Plain holder for an appliance type with its id and the id of its category.
 */
public class CategoryTypeBean {
	private int id, categoryId;
	private String type;
	public CategoryTypeBean(int id,int categoryId,String type){
		this.id = id;
		this.categoryId = categoryId;
		this.type = type;
	}
	public int getId() {
		return id;
	}
	public int getCategoryId() {
		return categoryId;
	}
	public String getType() {
		return type;
	}
}
