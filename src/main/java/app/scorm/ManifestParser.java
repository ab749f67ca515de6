/*
 * Reads an item/resource manifest as a stream of SAX events and pairs each referencing item with
 * its title and resource href. startElement records every item that carries an identifierref in
 * parallel lists and arms title capture, characters stores the text of the next title, and
 * resource elements fill an identifier-to-href map. Only endDocument joins these, so it must run
 * after all elements have been seen, in whatever order items and resources appear. Results stay in
 * public fields and are read through the getters after parsing.
 */
package app.scorm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ManifestParser extends DefaultHandler
{

    public final int version = 1;
    public boolean inItem;
    public String currentIdentifier;
    public String currentIdentifierRef;
    public String currentHref;
    public String hrefs;
    public boolean inResource;
    /**
     * Maps each referencing item's identifier to its identifierref; a repeated identifier keeps
     * the last ref.
     */
    public HashMap<String, String> itemRefs = new HashMap<>();
    /**
     * Maps each resource identifier to its href, possibly null, or "#" when attribute reading
     * fails.
     */
    public HashMap<String, String> resourceHrefs = new HashMap<>();
    /**
     * Snapshot of itemRefs values, rebuilt on each getHrefs call in HashMap iteration order.
     */
    public ArrayList<String> refValues = new ArrayList<>();
    public Vector<Object> titles = new Vector<>();
    /**
     * Every resource href in document order, including null ones.
     */
    public Vector<Object> resourceHrefList = new Vector<>();
    /**
     * Parallel to identifierRefs: index i of both describes the same referencing item.
     */
    public Vector<Object> itemIds = new Vector<>();
    public Vector<String> unusedRefs = new Vector<>();
    public Vector<String> identifierRefs = new Vector<>();
    public boolean inTitle;
    /**
     * Set by a referencing item and cleared by the first chunk of the next title, so exactly one
     * title is taken per such item.
     */
    public boolean pendingTitle = false;
    /**
     * True from that first chunk until the title element ends.
     */
    private boolean capturingTitle = false;

    public ManifestParser(){
        super();
        if((titles!=null)&&(!titles.isEmpty()))
            titles.clear();

        if ((itemRefs != null)&& (!itemRefs.isEmpty()))
            itemRefs.clear();

        if ((resourceHrefs != null)&& (!resourceHrefs.isEmpty()))
            resourceHrefs.clear();
    }
    /**
     * Refreshes refValues from itemRefs, then returns the resource href list rather than
     * refValues.
     */
    public Vector<Object> getHrefs()
    {
        if (refValues != null)
        {
            if (!refValues.isEmpty())
                refValues.clear();
            refValues.addAll(itemRefs.values());
        }
        return resourceHrefList;
    }

    public Vector<Object> getItemIds(){
        return itemIds;
    }

    /**
     * "&amp;" is replaced first, so "&amp;lt;" ends up as "<". "&nbsp;" becomes a plain space.
     */
    public final String unescapeXml(String strValue){
        // A null argument throws at the first replace call.
        String newValue = "";
        String regex = "&amp;";
        newValue = strValue.replace(regex,"&");
        regex = "&lt;";
        newValue = newValue.replace(regex,"<");
        regex = "&gt;";
        newValue = newValue.replace(regex,">");
        regex = "&#039;";
        newValue = newValue.replace(regex, new String ("\'"));
        regex = "&#39;";
        newValue = newValue.replace(regex, new String ("\'"));
        regex = "&quot;";
        newValue = newValue.replace(regex,new String ("\""));
        regex = "&lt;";
        newValue = newValue.replace(regex,new String("<"));
        regex = "&nbsp;";
        newValue = newValue.replace(regex, new String(" "));
        return (newValue);
    }
    @Override
    public void characters (char ch[], int start, int length) throws SAXException
    {
        super.characters(ch, start, length);
        // The first title after a referencing item is kept. If the parser splits that title
        // across calls, the chunks are joined.
        if (inTitle)
        {
            String title = unescapeXml(new String(ch, start, length));
            if (pendingTitle){
                titles.add(title);
                pendingTitle = false;
                capturingTitle = true;
            } else if (capturingTitle){
                titles.set(titles.size() - 1, titles.lastElement() + title);
            }
        }
    }
    /**
     * Process an activity entry. Does nothing.
     *
     * @param itemId item identifier
     * @param ref    resource href
     * @param title  item title
     */
    public final void onEntry(String itemId, String ref, String title)
    {
    }
    @Override
    public void endDocument() throws SAXException
    {
        super.endDocument();
        // The i-th title goes with the i-th referencing item; its resource href is looked up
        // through that item's identifierref. itemIds and identifierRefs need at least
        // titles.size() entries.
        for (int i = 0; i< titles.size(); i++)
        {
            // The casts hold because startElement adds only Strings to itemIds and titles.
            String itemId = (String)itemIds.get(i);
            // A ref with no matching resource yields null here.
            String ref = resourceHrefs.get(identifierRefs.get(i));
            String title = (String) titles.get(i);
            onEntry(itemId,ref,title);
        }
    }
    @Override
    public void endElement (String uri, String localName, String name)
            throws SAXException
    {
        super.endElement(uri, localName, name);
        if (localName.equals("item"))
        {
            inItem = false;
        }
        // Ending the title stops joining, so text of later titles is not appended to this one.
        if (localName.equals("title"))
        {
            inTitle = false;
            capturingTitle = false;
        }
        if(localName.equals("resource")){
            inResource = false;
        }
    }

    @Override
    public void startElement  (java.lang.String ns, java.lang.String localName, java.lang.String name, Attributes atts)
            throws SAXException
    {
        super.startElement(ns, localName, name, atts);
        if (localName.equals("item"))
        {
            inItem = true;
            currentIdentifier = atts.getValue("identifier");
            currentIdentifierRef = atts.getValue("identifierref");
            // Example: items A (ref R1), B (no ref), C (ref R2) give itemIds [A, C] and
            // identifierRefs [R1, R2]; B neither gets recorded nor claims a title, and a title
            // seen before A is skipped because pendingTitle is still false.
            if (currentIdentifierRef != null)
            {
                itemRefs.put(currentIdentifier, currentIdentifierRef);
                pendingTitle = true;
                identifierRefs.add(currentIdentifierRef);
                itemIds.add(currentIdentifier);
            }
        }
        if (localName.equals("title"))
            inTitle = true;
        try {
            if (localName.equals("resource")){
                inResource = true;
                currentIdentifier = atts.getValue("identifier");
                currentHref = atts.getValue("href");
                // A missing href is stored as a null value.
                resourceHrefs.put(currentIdentifier,currentHref);
                resourceHrefList.add(currentHref);
            }
        }catch (NullPointerException e){
            // If reading attributes throws, the identifier current at that moment, possibly left
            // over from an earlier element, is mapped to "#".
            resourceHrefs.put(currentIdentifier, "#");
        }
    }
}
