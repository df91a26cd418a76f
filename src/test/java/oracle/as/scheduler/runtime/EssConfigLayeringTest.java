/*
 * Stores two configurations through the internal store's config manager: a base one under ESSAPP,
 * and one for LayeredApp with a customization. It then reads LayeredApp through its facade and
 * checks each layer. The checks cover overridden ESS and APP properties, ClusterMode and size
 * taken from the base, substitution of ${name} references, and read-only marking of inherited
 * properties. The base application's own view is read last to show the override left it unchanged.
 */
package oracle.as.scheduler.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import oracle.as.scheduler.ConfigProperty;
import oracle.as.scheduler.core.ClusterMode;
import oracle.as.scheduler.core.internal.essconfig.EssConfig;
import oracle.as.scheduler.core.internal.esscustom.Customization;

import org.junit.Test;

import stubs.host.HostHarness;

/**
 * An application's configuration overrides the base configuration of its process group property
 * by property, its customization overrides its stored values, variables in values are replaced,
 * and the properties it keeps from the base are read-only to clients.
 */
public class EssConfigLayeringTest
{
  @Test
  public void appConfigIsLayeredOverBase() throws Exception
  {
    try (HostHarness harness = HostHarness.start())
    {
      HostHarness.internal((store, h) -> {
        EssConfigManager configs = store.getEssConfigManager();
        configs.storeEssConfig(h, "ESSAPP", null, config(
          "ESS", "PerlCommand", "/usr/bin/perl", "ESS", "ClusterMode", "Standard",
          "APP", "color", "blue", "APP", "size", "1"));
        // LayeredApp sets its own PerlCommand and color, and a path built from two variables; it
        // sets neither ClusterMode nor size.
        configs.storeEssConfig(h, "LayeredApp", null, config(
          "ESS", "PerlCommand", "/opt/perl", "APP", "color", "red", "APP", "path", "${color}/${size}"));
        // The customization overrides only color, of type APP, with green.
        Customization custom = new Customization();
        Customization.Property p = new Customization.Property();
        p.setName("color");
        p.setType("APP");
        p.setValue("green");
        custom.getProperty().add(p);
        configs.storeCustomization(h, "LayeredApp", null, custom);
      });

      RuntimeStore store = Factory.getRuntimeStore();
      EssConfigFacade facade = store.getEssConfigFacade(null, "LayeredApp");
      // The application's PerlCommand replaces the base's /usr/bin/perl.
      assertEquals("/opt/perl", facade.getPerlCommand(true));
      // ClusterMode comes from the base, since LayeredApp does not set it.
      assertEquals(ClusterMode.Standard, facade.getClusterMode());

      Map<String, String> expected = new HashMap<String, String>();
      expected.put("color", "green");
      expected.put("size", "1");
      // path is ${color}/${size} substituted after layering: color is green from the
      // customization, not red, and size is 1 from the base.
      expected.put("path", "green/1");
      assertEquals(expected, facade.getProperties(EssConfigFacade.PropertyType.APP));
      // With the no-substitute option the raw stored value comes back.
      assertEquals("${color}/${size}", facade.getProperties(EssConfigFacade.PropertyType.APP,
        EssConfigFacade.PROPOPTION_NOT_SUBSTITUTE_ESSPROP).get("path"));

      Map<String, ConfigProperty> external =
        facade.getPropertiesForExternalUse(EssConfigFacade.PropertyType.APP);
      // size is inherited from the base, so clients see it read-only; color is set by the
      // application and stays writable.
      assertTrue(external.get("size").isReadOnly());
      assertFalse(external.get("color").isReadOnly());
      assertEquals("/usr/bin/perl", store.getEssConfigFacade(null, "ESSAPP").getPerlCommand(true));
    }
  }

  /**
   * Takes values in triples of type, name and value; a length that is not a multiple of three ends
   * in ArrayIndexOutOfBoundsException.
   */
  private static EssConfig config(String... typeNameValues)
  {
    EssConfig config = new EssConfig();
    for (int i = 0; i < typeNameValues.length; i += 3)
    {
      EssConfig.Property p = new EssConfig.Property();
      p.setType(typeNameValues[i]);
      p.setName(typeNameValues[i + 1]);
      p.setValue(typeNameValues[i + 2]);
      config.getProperty().add(p);
    }
    return config;
  }
}
