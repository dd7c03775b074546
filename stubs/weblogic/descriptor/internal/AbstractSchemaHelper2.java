// Stand-in for the descriptor framework that the project's beans plug into; not the real framework.
package weblogic.descriptor.internal;

/** The answers for an index or element name that a bean does not know. */
public abstract class AbstractSchemaHelper2 {
  public int getPropertyIndex(String elementName) {
    return -1;
  }

  public String getElementName(int propIndex) {
    return null;
  }

  public boolean isArray(int propIndex) {
    return false;
  }

  public boolean isBean(int propIndex) {
    return false;
  }

  public boolean isConfigurable(int propIndex) {
    return false;
  }

  public boolean isKey(int propIndex) {
    return false;
  }

  public SchemaHelper getSchemaHelper(int propIndex) {
    return null;
  }
}
