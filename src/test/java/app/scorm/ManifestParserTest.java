/*
 * Parses a two-item manifest with ManifestParser as the SAX handler and checks what it collects.
 */
package app.scorm;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import javax.xml.parsers.SAXParserFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManifestParserTest {

    /**
     * Two items, i1 and i2, refer to resources r1 and r2; the organization also carries its own
     * title, Course.
     */
    private static final String MANIFEST =
            "<manifest identifier=\"course\"><organizations><organization identifier=\"org\">"
            + "<title>Course</title>"
            + "<item identifier=\"i1\" identifierref=\"r1\"><title>Safety</title></item>"
            + "<item identifier=\"i2\" identifierref=\"r2\"><title>Cabin</title></item>"
            + "</organization></organizations><resources>"
            + "<resource identifier=\"r1\" href=\"sco1/index.html\"/>"
            + "<resource identifier=\"r2\" href=\"sco2/index.html\"/>"
            + "</resources></manifest>";

    @Test
    public void readsItemsTitlesAndResourcesInDocumentOrder() throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        ManifestParser parser = new ManifestParser();
        factory.newSAXParser().parse(
                new ByteArrayInputStream(MANIFEST.getBytes(StandardCharsets.UTF_8)), parser);

        // Ids and hrefs come out in the order the items and resources appear.
        assertEquals(Arrays.asList("i1", "i2"), parser.getItemIds());
        assertEquals(Arrays.asList("sco1/index.html", "sco2/index.html"), parser.getHrefs());
        // Only the item titles are collected: the organization's title Course is not among them.
        assertEquals(Arrays.asList("Safety", "Cabin"), parser.titles);
        // refValues is sorted before comparing, so only its contents are checked, not their order.
        assertEquals(Arrays.asList("r1", "r2"), parser.refValues.stream().sorted().toList());
    }
}
