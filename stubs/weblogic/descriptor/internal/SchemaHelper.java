// Stand-in for the descriptor framework that the project's beans plug into; not the real framework.
package weblogic.descriptor.internal;

/** Maps a bean's element names to property indices and back, and tells what each property is. */
public interface SchemaHelper {
  int getPropertyIndex(String elementName);

  String getElementName(int propIndex);

  boolean isArray(int propIndex);

  boolean isBean(int propIndex);

  boolean isConfigurable(int propIndex);

  boolean isKey(int propIndex);

  SchemaHelper getSchemaHelper(int propIndex);
}
