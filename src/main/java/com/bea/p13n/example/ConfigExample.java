/*
 * Starts the configuration beans the way their host, the descriptor framework, would: it creates
 * the real beans and runs each job once, printing what the beans give back.
 */
package com.bea.p13n.example;

import java.util.Arrays;

import com.bea.p13n.cache.config.CacheBeanImpl;
import com.bea.p13n.config.AttributeLoaderBeanImpl;
import com.bea.p13n.config.EventServiceBeanImpl;
import com.bea.p13n.jobmanager.config.JobListenerBeanImpl;
import com.bea.p13n.jobmanager.config.JobParamBeanImpl;
import com.bea.p13n.security.config.AtnSecurityProviderBean;
import com.bea.p13n.security.config.P13nSecurityConfigBeanImpl;
import com.bea.p13n.security.config.RoleSecurityProviderBean;
import com.bea.p13n.security.config.RoleSecurityProviderBeanImpl;

import weblogic.descriptor.BeanAlreadyExistsException;
import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.internal.Munger;
import weblogic.descriptor.internal.SchemaHelper;

/**
 * Runs jobs J1 to J12 in order on real beans and prints what the beans return. Later jobs reuse
 * beans from earlier ones: J10 reuses events, J8 and J9 reuse security, and J11 reuses role.
 * Because of that, the order of the jobs matters.
 */
public class ConfigExample
{
  public static void main(String[] args)
  {
    // J1
    EventServiceBeanImpl events = new EventServiceBeanImpl();
    // ConfigBeansTest expects descriptions and listener names to be trimmed, so this prints as
    // 'events'.
    events.setDescription("  events  ");
    events.setListeners(new String[] {"audit", "mail"});
    events.addListener("log");
    events.removeListener("mail");
    // Removing a name that is not listed leaves the list as it was, so the listeners go [audit,
    // mail], then [audit, mail, log], then [audit, log].
    events.removeListener("absent");
    events.addAsynchronousListener("async");
    System.out.println("J1 description='" + events.getDescription() + "' listeners="
      + Arrays.toString(events.getListeners()) + " asynchronous=" + Arrays.toString(events.getAsynchronousListeners()));
    // Setting null leaves an empty array rather than null, so Arrays.toString prints [] and not
    // null.
    events.setAsynchronousListeners(null);
    System.out.println("J1 asynchronous after null=" + Arrays.toString(events.getAsynchronousListeners()));

    // J2
    AttributeLoaderBeanImpl loader = new AttributeLoaderBeanImpl();
    loader.setDescription(" loaders ");
    loader.setRequestLoaders(new String[] {" request "});
    // As in J1, a null list comes back as an empty array.
    loader.setSessionLoaders(null);
    System.out.println("J2 description='" + loader.getDescription() + "' request="
      + Arrays.toString(loader.getRequestLoaders()) + " session=" + Arrays.toString(loader.getSessionLoaders()));

    // J3
    CacheBeanImpl cache = new CacheBeanImpl();
    // These reads come before any setter, so the getters return defaults while timeToLiveSet is
    // false; CacheBeanImplTest expects true, 100 and 3600000.
    System.out.println("J3 defaults enabled=" + cache.getEnabled() + " maxEntries=" + cache.getMaxEntries()
      + " timeToLive=" + cache.getTimeToLive() + " timeToLiveSet=" + cache.isTimeToLiveSet());
    cache.setName(" users ");
    cache.setTimeToLive(60000L);
    // The name is trimmed and also serves as the key, so both print as users.
    System.out.println("J3 name='" + cache.getName() + "' key=" + cache._getKey() + " timeToLive=" + cache.getTimeToLive());
    try
    {
      // A blank name trims to empty and is refused, and the catch shows the name is still users.
      cache.setName("  ");
    }
    catch (IllegalArgumentException e)
    {
      System.out.println("J3 empty cache name refused: " + e.getMessage() + "; name stays " + cache.getName());
    }
    try
    {
      // CacheBeanImplTest expects -1 to be refused while the earlier 60000 stays.
      cache.setTimeToLive(-1L);
    }
    catch (IllegalArgumentException e)
    {
      System.out.println("J3 negative time to live refused: " + e.getMessage());
    }

    // J4 and J5
    JobParamBeanImpl param = new JobParamBeanImpl();
    param.setName(" interval ");
    param.setValue(" 5 ");
    JobListenerBeanImpl listener = new JobListenerBeanImpl();
    listener.setName(" watcher ");
    listener.setClassName(" com.example.Watcher ");
    // The name is the key of both job beans, so _getKey prints the trimmed interval and watcher.
    System.out.println("J4 param " + param._getKey() + "=" + param.getValue());
    System.out.println("J5 listener " + listener._getKey() + " class=" + listener.getClassName());
    try
    {
      // The inner spaces mean this is not dot-separated Java identifiers, so it is refused and
      // com.example.Watcher stays.
      listener.setClassName("not a class");
    }
    catch (IllegalArgumentException e)
    {
      System.out.println("J5 malformed class name refused: " + e.getMessage());
    }

    // J6
    RoleSecurityProviderBeanImpl role = new RoleSecurityProviderBeanImpl();
    role.setName(" roles ");
    role.setDescription(" role provider ");
    role.setRolePredicateTextInputEnabled(true);
    System.out.println("J6 role " + role._getKey() + " description='" + role.getDescription()
      + "' textInput=" + role.getRolePredicateTextInputEnabled());

    // J7
    P13nSecurityConfigBeanImpl security = new P13nSecurityConfigBeanImpl();
    security.createAtnHierarchy();
    try
    {
      // A second create while a hierarchy exists throws BeanAlreadyExistsException and keeps the
      // first one.
      security.createAtnHierarchy();
    }
    catch (BeanAlreadyExistsException e)
    {
      System.out.println("J7 second hierarchy refused: " + e.getClass().getSimpleName());
    }
    security.destroyAtnHierarchy();
    // destroyAtnHierarchy clears the child, so this prints null.
    System.out.println("J7 hierarchy after destroy=" + security.getAtnHierarchy());
    AtnSecurityProviderBean atn = security.createAtnSecurityProvider("ldap");
    security.createAtnSecurityProvider("db");
    RoleSecurityProviderBean xacml = security.createRoleSecurityProvider("xacml");
    System.out.println("J7 lookup ldap=" + (security.lookupAtnSecurityProvider("ldap") == atn)
      + " lookup xacml=" + (security.lookupRoleSecurityProvider("xacml") == xacml));
    // Removing ldap leaves db as the one atn provider, and lookup of ldap then gives null;
    // destroying xacml leaves zero role providers.
    security.removeAtnSecurityProvider(atn);
    security.destroyRoleSecurityProvider(xacml);
    System.out.println("J7 after remove: atn providers=" + security.getAtnSecurityProviders().length
      + " lookup ldap=" + security.lookupAtnSecurityProvider("ldap")
      + " role providers=" + security.getRoleSecurityProviders().length);

    // J8
    SchemaHelper securitySchema = security._getSchemaHelper2();
    // Unknown elements get -1 here, as the last value printed below shows.
    int providerIndex = securitySchema.getPropertyIndex("role-security-provider");
    SchemaHelper roleSchema = securitySchema.getSchemaHelper(providerIndex);
    System.out.println("J8 role-security-provider index=" + providerIndex + " element="
      + securitySchema.getElementName(providerIndex) + " array=" + securitySchema.isArray(providerIndex)
      + " bean=" + securitySchema.isBean(providerIndex) + " child name index=" + roleSchema.getPropertyIndex("name")
      + " key=" + roleSchema.isKey(0) + " configurable=" + roleSchema.isConfigurable(1)
      + " unknown index=" + securitySchema.getPropertyIndex("unknown"));
    // A fresh SchemaHelper2 is built with no bean just to list the key elements.
    System.out.println("J8 'name' is key=" + role._isPropertyAKey(new Munger.ReaderEventInfo("name", "/name"))
      + " key elements=" + Arrays.toString(new RoleSecurityProviderBeanImpl.SchemaHelper2().getKeyElementNames()));

    // J9
    security.createRoleSecurityProvider("copied");
    security.setDescription("secure");
    // Description is excluded, so the copy reports it unset; SecurityConfigTest expects children
    // to be copied as new objects, so shared prints false and name prints copied.
    P13nSecurityConfigBeanImpl copy = (P13nSecurityConfigBeanImpl)security.copy(Arrays.asList("Description"));
    System.out.println("J9 copy description set=" + copy.isDescriptionSet() + " role providers="
      + copy.getRoleSecurityProviders().length + " shared=" + (copy.getRoleSecurityProviders()[0] == security.getRoleSecurityProviders()[0])
      + " name=" + copy.getRoleSecurityProviders()[0].getName());

    // J10
    EventServiceBeanImpl proposed = new EventServiceBeanImpl();
    proposed.setListeners(new String[] {"log", "sms"});
    // proposed holds only listeners, so applying the diff sets events' listeners to [log, sms] and
    // unsets its description, as ConfigBeansTest expects.
    BeanUpdateEvent event = events.diff(proposed);
    System.out.println("J10 updates=" + event.getUpdateList().length);
    events.applyUpdate(event);
    System.out.println("J10 applied listeners=" + Arrays.toString(events.getListeners())
      + " description set=" + events.isDescriptionSet());

    // J11
    long before = role.hashValue();
    // Three hashes are printed for comparison: the role before copying, a copy made with a null
    // exclusion list, and the role after its description changes.
    RoleSecurityProviderBeanImpl same = (RoleSecurityProviderBeanImpl)role.copy(null);
    long equal = same.hashValue();
    role.setDescription("changed");
    System.out.println("J11 hash=" + before + " copy hash=" + equal + " after change=" + role.hashValue());

    // J12
    try
    {
      // A fresh job parameter has no name, which is its key, so _validate is expected to throw.
      new JobParamBeanImpl()._validate();
    }
    catch (IllegalArgumentException e)
    {
      System.out.println("J12 unnamed job parameter: " + e.getMessage());
    }
  }
}
