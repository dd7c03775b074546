/*
 * The authentication hierarchy child of the security configuration. It holds no property that any
 * caller reads; it exists so that the configuration can create, copy, hash and destroy it as its
 * single child at property index 1.
 */
package com.bea.p13n.security.config;

import java.io.Serializable;

import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper2;
import weblogic.descriptor.internal.Munger;

public class AtnHierarchyBeanImpl extends AbstractDescriptorBean
   implements AtnHierarchyBean, Serializable
{
   public AtnHierarchyBeanImpl () {
   }

   public AtnHierarchyBeanImpl (DescriptorBean parent, int propertyIndex) {
      super(parent, propertyIndex);
   }

   protected AbstractDescriptorBeanHelper _createHelper () {
      return new AtnHierarchyBeanImpl.Helper(this);
   }

   public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {
   }

   public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {
   }

   protected static class Helper extends AbstractDescriptorBeanHelper {
      protected Helper(AtnHierarchyBeanImpl bean) {
         super(bean);
      }
   }
}
