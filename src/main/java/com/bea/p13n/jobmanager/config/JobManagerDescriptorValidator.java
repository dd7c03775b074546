/*
 * Checks job parameter and job listener values before the beans store them. Each check rejects an
 * empty string and lets null through, so an unset update can clear a value; a listener's class
 * name must also be dot-separated Java identifiers.
 */
package com.bea.p13n.jobmanager.config;

import javax.lang.model.SourceVersion;

import weblogic.descriptor.beangen.LegalChecks;

public class JobManagerDescriptorValidator
{
  public static void validateParamName(String name)
  {
    LegalChecks.checkNonEmptyString("Name", name);
  }

  public static void validateParamValue(String value)
  {
    LegalChecks.checkNonEmptyString("Value", value);
  }

  public static void validateListenerName(String name)
  {
    LegalChecks.checkNonEmptyString("Name", name);
  }

  public static void validateListenerClassName(String className)
  {
    LegalChecks.checkNonEmptyString("ClassName", className);
    if (className != null && !SourceVersion.isName(className))
    {
      throw new IllegalArgumentException("ClassName is not a Java class name: " + className);
    }
  }
}
