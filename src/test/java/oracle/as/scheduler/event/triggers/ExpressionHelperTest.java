package oracle.as.scheduler.event.triggers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.as.scheduler.Event;

import org.junit.Test;
import org.w3c.dom.Document;

/**
 * A trigger expression evaluated against the events that arrive one by one,
 * as TriggerManager does: read the stored document, evaluate, store it back.
 */
public class ExpressionHelperTest
{
  private static Document parse(String xml) throws Exception
  {
    return DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
  }

  private static Event event(String name, String prop, Object value)
  {
    return new Event("System", name, null,
                     (null == prop) ? null : Collections.singletonMap(prop, value));
  }

  @Test
  public void andOfEventsFiresOnceAllHaveArrived() throws Exception
  {
    Document doc = parse(
      "<expression><and>"
      + "<event name=\"FILE_ARRIVED\"/>"
      + "<or><event name=\"MANUAL\"/>"
      + "<event-condition name=\"ORDER\">"
      + "<property name=\"amount\" comparator=\"GREATER_THAN\" value=\"100\"/>"
      + "</event-condition></or>"
      + "</and></expression>");

    assertFalse(ExpressionHelper.createTree(doc).evaluate(event("FILE_ARRIVED", null, null)));
    // 99 < 100 numerically (a string comparison would say "99" > "100")
    assertFalse(ExpressionHelper.createTree(doc).evaluate(event("ORDER", "amount", "99")));
    assertFalse(ExpressionHelper.createTree(doc).evaluate(event("OTHER", null, null)));
    // the FILE_ARRIVED seen earlier is remembered in the document
    assertTrue(ExpressionHelper.createTree(doc).evaluate(event("ORDER", "amount", "250")));
    ExpressionHelper.setEvalStatus(doc, true);
    assertEquals("true", doc.getDocumentElement().getAttribute("evaluated"));

    // once the trigger has fired, the events are awaited again
    ExpressionHelper.reset(doc);
    assertEquals("false", doc.getDocumentElement().getAttribute("evaluated"));
    assertFalse(ExpressionHelper.createTree(doc).evaluate(event("MANUAL", null, null)));
  }
}
