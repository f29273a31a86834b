/*
 * Receives each page's index with its label and content container.
 */
package unnamed;

public interface ChildVisitor
{
	void visit(int pageIndex, ShadeLabel pageLabel, Container pageContainer);
}
