// Stand-in for the descriptor framework that the project's beans plug into; not the real framework.
package weblogic.descriptor.internal;

/** What the XML reader asks of a bean's schema while it reads elements. */
public class Munger {
  /** Maps element names to property indices and hands the helper of a child element. */
  public interface SchemaHelper {
    int getPropertyIndex(String elementName);

    boolean isArray(int propIndex);

    boolean isBean(int propIndex);

    SchemaHelper getSchemaHelper(int propIndex);
  }

  /** The element being read and where it stands in the document. */
  public static class ReaderEventInfo {
    private final String elementName;
    private final String xpath;

    public ReaderEventInfo(String elementName, String xpath) {
      this.elementName = elementName;
      this.xpath = xpath;
    }

    public String getElementName() {
      return elementName;
    }

    public boolean compareXpaths(String otherXpath) {
      return xpath.equals(otherXpath);
    }
  }
}
