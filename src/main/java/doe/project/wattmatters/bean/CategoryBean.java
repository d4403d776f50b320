/*
 * Immutable category row as CategoryDAO returns it; the constructor sets both fields, and after
 * that they are only read.
 */
package doe.project.wattmatters.bean;

/**
 * Plain holder for a category name with its id.
 */
public class CategoryBean {
	private int id;
	private String category;
	public CategoryBean(int id,String category){
		this.id = id;
		this.category = category;
	}
	public int getId() {
		return id;
	}
	public String getCategory() {
		return category;
	}
}
