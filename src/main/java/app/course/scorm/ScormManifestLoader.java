/*
 * Loads a SCORM course's imsmanifest.xml and turns it into an HTML page that starts the course.
 * loadCourse starts a LoadManifestTask. Its background step opens the manifest from a URL or from
 * a local course folder and passes the stream to parseManifest, which runs one SAX pass with
 * ManifestParser and reduces the result to a launch href followed by the first item id. On the
 * main thread the task turns these into a launch path and SCO id. buildScoPage then combines them
 * with the learner's saved CMI values, or first-launch defaults, as inline JavaScript. The
 * finished page is stored in AppManager and posted through results as a LoadResult.
 */
package app.course.scorm;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import app.scorm.ManifestParser;
import app.util.AppConfig;
import app.util.AppManager;
import offline.track.CourseTrackEntity;

/**
 * Holds the last parse result in manifestItems and publishes built pages through results. The
 * background task and LoadResult are inner classes, so they work against this same instance.
 */
public class ScormManifestLoader extends ViewModel {
    /**
     * Rebuilt by each parseManifest call, which the background task runs off the main thread.
     * After a successful parse it holds the hrefs with the launch href at 0 and the first item id
     * last.
     */
    public Vector<Object> manifestItems;
    /**
     * buildScoPage publishes with postValue, which LiveData accepts from any thread. Observers
     * reach it as a read-only LiveData through getResults.
     */
    public final MutableLiveData<LoadResult> results = new MutableLiveData<>();

    public LiveData<LoadResult> getResults() {
        return results;
    }

    /**
     * Returns the manifest hrefs, the first item's own href in place of element 0, followed by the
     * first item id appended at the end. The loader reads element 0 as the launch href and the
     * last element as the SCO id.
     */
    public Vector<Object> parseManifest(InputStream inputFile){
        // A fresh vector on every call, so no entries from an earlier parse carry over into this
        // one.
        manifestItems = new Vector<>();
        SAXParserFactory saxParserFactory =
                SAXParserFactory.newInstance();
        // ManifestParser matches elements by their local names, which only a namespace-aware
        // parser reports.
        saxParserFactory.setNamespaceAware(true);
        SAXParser saxParser = null;
        try {
            saxParser = saxParserFactory.newSAXParser();
        } catch (ParserConfigurationException | SAXException e) {
        }
        XMLReader xmlReader = null;
        try {
            xmlReader = saxParser.getXMLReader();
        } catch (SAXException e) {
        }
        ManifestParser manifestParser =
                new ManifestParser();
        // ManifestParser receives the SAX events. Its collections are read only after parse
        // returns, as the steps below do.
        xmlReader.setContentHandler(manifestParser);
        try {
            // The manifest may come from the network, so external entities are not resolved
            xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
        }
        try {
            // A malformed document or a read failure returns an empty vector rather than null,
            // which the task's size check treats as nothing to load.
            xmlReader.parse(new InputSource(inputFile));
        } catch (IOException | SAXException e) {
            return new Vector<>();
        }
        if(manifestItems != null && !manifestItems.isEmpty()){
            manifestItems.clear();
        }
        manifestItems = manifestParser
                .getHrefs();
        // get(0) needs at least one item id in the manifest, and the loader needs a launch href,
        // so a manifest lacking either yields an empty list.
        if (manifestItems.isEmpty() || manifestParser.getItemIds().isEmpty()) {
            return new Vector<>();
        }
        // The first item's resource need not be the first resource in the document.
        Object launchHref = manifestParser.resourceHrefs.get(manifestParser.identifierRefs.get(0));
        // When the lookup yields null, element 0 keeps the first href the parser collected.
        if (launchHref != null) {
            manifestItems.set(0, launchHref);
        }
        // With hrefs [a.html, b.html], first item id ITEM1 and that item pointing at the resource
        // whose href is b.html, the result is [b.html, b.html, ITEM1]. The returned list is one
        // longer than the href list.
        manifestItems.add(manifestParser
                .getItemIds().get(0));
        for (int i = 0; i < manifestItems.size(); i++) {
        }
        return manifestItems;    }

    /**
     * Each call builds a new task, since an AsyncTask instance can be executed only once. The page
     * arrives later through results, not as a return value.
     */
    public void loadCourse(CourseTrackEntity offlineCourseTrack) {
        new LoadManifestTask(offlineCourseTrack).execute();
    }

    /**
     * Non-static, so it can call parseManifest and reach buildScoPage on the enclosing view model.
     */
    public class LoadManifestTask extends AsyncTask<Void, Void, List<Object>> {

        /**
         * The course being loaded. Its offline file path decides between network and local
         * reading, and the same object is passed on to the page builder and the LoadResult.
         */
        public final CourseTrackEntity courseTrack;

        public LoadManifestTask(CourseTrackEntity offlineCourseTrack) {
            this.courseTrack = offlineCourseTrack;
        }

        @Override
        public List<Object> doInBackground(Void... voids) {

            try {
                // A path starting with "http", which includes https, is opened as a URL; anything
                // else is taken as a course folder.
                if (courseTrack.getOfflineFilePath()
                        .startsWith("http")) {
                    // An unparseable address throws MalformedURLException, which is an
                    // IOException, so it ends in the same empty result as a network failure.
                    URL x = new URL(courseTrack.getOfflineFilePath());
                    return parseManifest(x.openStream());
                } else {
                    // Takes the last four characters of the path. A path ending in course1234
                    // gives 1234 and a destination folder of the path plus /1234.
                    String courseShortName = courseTrack.getOfflineFilePath()
                            .substring(
                                    courseTrack.getOfflineFilePath().length() - 4
                            );
                    String courseDestFolder = (courseTrack.getOfflineFilePath()) +
                            ("/") + (courseShortName);
                    File courseLocalPath = new File(courseTrack
                            .getOfflineFilePath());
                    File courseDestinationPath = new File(
                            courseDestFolder);
                    boolean isCourseNewVersion = false;
                    if (!courseDestinationPath.getAbsolutePath()
                            .startsWith(courseLocalPath.getAbsolutePath()))
                        isCourseNewVersion = true;
                    // The manifest is read from imsmanifest.xml directly inside the folder. A
                    // missing file throws FileNotFoundException and yields an empty list.
                    return parseManifest(new FileInputStream(new File(
                            courseTrack.getOfflineFilePath() + "/imsmanifest.xml"
                    )));
                }
            } catch (IOException e) {
                e.printStackTrace();
                // An empty list makes onPostExecute build nothing.
                return new ArrayList<>();
            }
        }

        /**
         * Runs on the main thread. It only builds a page when the parse produced entries, reading
         * entry 0 as the launch href and the last entry as the SCO id.
         */
        @Override
        public void onPostExecute(List<Object> strings) {
            super.onPostExecute(strings);
            if (strings != null && strings.size() > 0) {
                String courseShortName = courseTrack.getOfflineFilePath()
                        .substring(
                                courseTrack.getOfflineFilePath().length() - 4
                        );
                String courseDestFolder = (courseTrack
                        .getOfflineFilePath()) + ("/") + (courseShortName);
                File courseLocalPath = new File(courseTrack
                        .getOfflineFilePath());
                File courseDestinationPath = new File(
                        courseDestFolder);
                boolean isCourseNewVersion = false;
                if (!courseDestinationPath.getAbsolutePath()
                        .startsWith(courseLocalPath.getAbsolutePath()))
                    isCourseNewVersion = true;
                // For a path that ends at the manifest itself, removing "/imsmanifest.xml" leaves
                // its folder, which serves as the root for the relative launch href.
                String filePath = courseTrack.getOfflineFilePath().replace("/imsmanifest.xml", "");
                // Local roots become file URLs built from the absolute path, so the page can load
                // them by URL; network roots are used as they are.
                if (!filePath.startsWith("http")){
                    filePath = "file:///" +
                            new File( filePath).getAbsolutePath();
                }
                // The root is stored in AppManager before the page is built and posted.
                AppManager.getInstance().setCoursePath(filePath);
                // For a root R and entries [index.html, ITEM1], this passes R/index.html as the
                // launch path and ITEM1 as the SCO id.
                postScoContent(ScormManifestLoader.this, courseTrack,
                        (filePath) + ("/") +
                                (strings.get(0).toString()),
                        (strings.get(strings.size() - 1).toString()));
            }
        }
    }

    /**
     * Static entry point that forwards to buildScoPage on the given view model, whose results then
     * carry the page.
     */
    public static void postScoContent(ScormManifestLoader viewModel, CourseTrackEntity courseTrack, String pathToLoad, String scoId) {
        viewModel.buildScoPage(courseTrack, pathToLoad, scoId);
    }

    /**
     * Produces one HTML document and publishes it. The CMI values come from the course track's
     * saved SCO data when there is any, and from first-launch defaults otherwise.
     */
    public final void buildScoPage(CourseTrackEntity scormData,
                              String pathToLoad, String scoId) {
        // A positional record read by index below: 0 SCO id, 1 lesson_location, 2 credit, 3
        // lesson_status, 4 entry, 5 to 7 raw, max and min score, 8 total_time, 9 lesson_mode, 10
        // exit, 11 session_time, 12 suspend_data, 13 launch_data, 14 and 15 comments, 16 to 18
        // student data, and 19 a nested vector. Both branches must add exactly these values after
        // the id, in this order.
        Vector vObjectDetails = new Vector();
        String scoLink = pathToLoad;

        vObjectDetails.addElement(scoId);

        // Null or whitespace-only saved data counts as a first launch.
        if (scormData.getCourseScoData() == null ||
                scormData.getCourseScoData().trim().isEmpty()) {
            vObjectDetails.addElement("");
            vObjectDetails.addElement("credit");
            vObjectDetails.addElement("Not Attempted");
            vObjectDetails.addElement("ab-initio");
            vObjectDetails.addElement("");
            vObjectDetails.addElement("");
            vObjectDetails.addElement("");
            // Zero durations in the same layout the second default uses for session_time.
            vObjectDetails.addElement("0000:00:00.00");
            vObjectDetails.addElement("normal");
            vObjectDetails.addElement("undefined");
            vObjectDetails.addElement("0000:00:00.00");
            vObjectDetails.addElement(""); //suspendData
            vObjectDetails.addElement(""); //launchData
            vObjectDetails.addElement("");
            vObjectDetails.addElement("");
            vObjectDetails.addElement("");
            vObjectDetails.addElement("");
            vObjectDetails.addElement("");
            Vector vInteractions = new Vector();
            // The nested vector holds only a count of "0", so with these defaults the objectives
            // block further down is not emitted.
            vInteractions.addElement("0");
            vObjectDetails.addElement(vInteractions);
        } else {
            // Restores each value from the saved text via extractTagValue. A tag that is absent
            // yields an empty value.
            vObjectDetails.addElement(extractTagValue("lesson_location",
                    scormData.getCourseScoData()));
            // credit, entry and lesson_mode are fixed values in both branches rather than restored
            // from the saved text.
            vObjectDetails.addElement("credit");
            vObjectDetails.addElement(extractTagValue("lesson_status",
                    scormData.getCourseScoData()));
            vObjectDetails.addElement("ab-initio"); //cmi__core__entry
            vObjectDetails.addElement(extractTagValue("raw",
                    scormData.getCourseScoData()));
            vObjectDetails.addElement(extractTagValue("max",
                    scormData.getCourseScoData()));
            vObjectDetails.addElement(extractTagValue("min",
                    scormData.getCourseScoData()));
            vObjectDetails.addElement(extractTagValue("total_time",
                    scormData.getCourseScoData()));
            vObjectDetails.addElement("normal"); //lesson_mode
            vObjectDetails.addElement(extractTagValue("exit",
                    scormData.getCourseScoData())); //exit
            vObjectDetails.addElement(extractTagValue("session_time",
                    scormData.getCourseScoData()));
            vObjectDetails.addElement(extractTagValue("suspend_data",
                    scormData.getCourseScoData()));
            vObjectDetails.addElement(extractTagValue("launch_data",
                    scormData.getCourseScoData()));
            vObjectDetails.addElement(extractTagValue("comments",
                    scormData.getCourseScoData()));
            vObjectDetails.addElement(extractTagValue("comments_from_lms",
                    scormData.getCourseScoData()));
            vObjectDetails.addElement(extractTagValue("mastery_score",
                    scormData.getCourseScoData()));
            vObjectDetails.addElement(extractTagValue("max_time_allowed",
                    scormData.getCourseScoData()));
            vObjectDetails.addElement(extractTagValue("time_limit_action",
                    scormData.getCourseScoData()));

            // Only the count is stored here, so the objectives block below, which needs five
            // values, is left out.
            Vector vInteractions = new Vector();
            vInteractions.addElement(extractTagValue("_count",
                    scormData.getCourseScoData()));

            vObjectDetails.addElement(vInteractions);
        }


        // First script: page-wide arrays and counters, the curriculum and course ids written as
        // bare JavaScript values, and getScoDetails. getScoDetails records the current link and id
        // and hands them to assignCurrentSco, which this page text does not define, so a script
        // loaded earlier in the page has to supply it.
        String strScoObject = "<script " +
                " language='JavaScript'" + " type='text/javascript'>"
                + "var arrSCO = [];"
                + "\tvar arrManifestNodes= [];"
                + "\tvar arrScoCounter=0;"
                + "\tvar CurriculumId = "+scormData.getCurriculumId()+";"
                + "\tvar CourseId = "+scormData.getCourseId()+";"
                + "\tvar arrScoCounter=0;" + "\tvar counter=0;"
                + "\tvar current_sco_id; " + "\tvar current_sco_link;"
                + "\tfunction getScoDetails(sco_link,sco_id){"
                + "\tcurrent_sco_id = sco_id;" +
                "\tcurrent_sco_link = sco_link;" +
                "\tassignCurrentSco(sco_link,sco_id); " +
                "\t}" + "\t</script>";

        // CSCO is also not defined in this text, so this script depends on the asset scripts in
        // the head having run first.
        strScoObject += "\t<script language='JavaScript' " +
                "type='text/javascript'>"
                + "\toSCO = new CSCO();" +
                "\toSCO.cmi___version='3.4';";

        // Each value passes through jsString because it is placed inside a single-quoted
        // JavaScript literal.
        strScoObject += "\toSCO." +
                "identifier='"+jsString(vObjectDetails.elementAt(0))+"';"
                ;
        strScoObject += "\toSCO.cmi__core__student_id="+
                scormData.getLearnerId()+";";
        // The learner name comes from AppConfig under the key learnerName, not from the course
        // track.
        strScoObject += "\toSCO.cmi__core__student_name='"+ jsString(AppConfig.getInstance().getString("learnerName"))+"';";
        strScoObject += "\toSCO.cmi__core__lesson_location='" +
                jsString(vObjectDetails.elementAt(1)) + "';";
        strScoObject += "\toSCO.cmi__core__credit = '"
                + jsString(vObjectDetails.elementAt(2)) + "';";
        strScoObject += "\toSCO.cmi__core__lesson_status = '"
                + jsString(vObjectDetails.elementAt(3)) + "';";
        strScoObject += "\toSCO.cmi__core__entry = '"
                + jsString(vObjectDetails.elementAt(4)) + "';";
        strScoObject += "\toSCO.cmi__core__score__raw='"
                + jsString(vObjectDetails.elementAt(5)) + "';";
        strScoObject += "\toSCO.cmi__core__score__max='"
                + jsString(vObjectDetails.elementAt(6)) + "';";
        strScoObject += "\toSCO.cmi__core__score__min='"
                + jsString(vObjectDetails.elementAt(7)) + "';";
        strScoObject += "\toSCO.cmi__core__total_time = '"
                + jsString(vObjectDetails.elementAt(8)) + "';";
        strScoObject += "\toSCO.cmi__core__lesson_mode = '"
                + jsString(vObjectDetails.elementAt(9)) + "';";
        strScoObject += "\toSCO.cmi__core__exit='"
                + jsString(vObjectDetails.elementAt(10)) + "';";
        strScoObject += "\toSCO.cmi__core__session_time='"
                + jsString(vObjectDetails.elementAt(11)) + "';";
        strScoObject += "\toSCO.cmi__suspend_data='"
                + jsString(vObjectDetails.elementAt(12)) + "';";
        strScoObject += "\toSCO.cmi__launch_data='"
                + jsString(vObjectDetails.elementAt(13)) + "';";
        strScoObject += "\toSCO.cmi__comments='"
                + jsString(vObjectDetails.elementAt(14)) + "';";
        strScoObject += "\toSCO.cmi__comments_from_lms='"
                + jsString(vObjectDetails.elementAt(15)) + "';";
        strScoObject += "\toSCO.cmi__student_data__mastery_score='"
                + jsString(vObjectDetails.elementAt(16)) + "';";
        strScoObject += "\toSCO.cmi__student_data__max_time_allowed='"
                + jsString(vObjectDetails.elementAt(17)) + "';";
        strScoObject += "\toSCO.cmi__student_data__time_limit_action='"
                + jsString(vObjectDetails.elementAt(18)) + "';";
        strScoObject += "\t</script>";

        // Always a Vector here, because both branches above put one at index 19.
        Vector Interactions = (Vector) vObjectDetails
                .elementAt(19);

        if (Interactions.size() > 4 && !Interactions.elementAt(0).equals("0")) {
            strScoObject += "<script language='JavaScript'" +
                    " type='text/javascript'>"
                    + "oSCO.cmi__objectives___0__id='"
                    + jsString(Interactions.elementAt(0)) + "';"
                    + "oSCO.cmi__objectives___1__score__raw='"
                    + jsString(Interactions.elementAt(1)) + "';"
                    + "oSCO.cmi__objectives___2__score__max='"
                    + jsString(Interactions.elementAt(2)) + "';"
                    + "oSCO.cmi__objectives___3__score__min='"
                    + jsString(Interactions.elementAt(3)) + "';"
                    + "oSCO.cmi__objectives___4__status='"
                    + jsString(Interactions.elementAt(4)) + "'"
                    + "</script>";
        }

        // Last script: fixes the objective count at 0, stores oSCO at the current counter in both
        // arrays, and calls getScoDetails with the launch link and SCO id. It must come after
        // every field assignment so that the object is complete when the course is assigned.
        strScoObject += "\t<script language='JavaScript' " +
                "type='text/javascript'>"
                + "\toSCO.cmi__objectives___count='"
                + "0" + "';"
                + "\tarrSCO[arrScoCounter]=oSCO;"
                + "\tarrManifestNodes[arrScoCounter]=oSCO;"
                + "\tarrScoCounter ++; "
                + " getScoDetails('" + jsString(scoLink)
                + "','"
                + jsString(vObjectDetails.elementAt(0))
                + "');</script>";

        strScoObject = "" + strScoObject;

        // The head loads the bundled asset scripts. The body holds the iframe named widget with a
        // placeholder src of #, then script.js and the generated scripts, so the iframe already
        // exists when those scripts run.
        String scorm_htmlData =
                "<html>" + "<head>"
                        + "\t<meta name='HandheldFriendly' content='True'>"
                        + "\t<meta name='MobileOptimized' content='320'>"
                        + "\t<meta name='viewport' content=" +
                        "'width=device-width," +
                        "height=device-height," +
                        "initial-scale=1.0," +
                        "maximum-scale=1.0" +
                        "'/>"
                        + "\t<meta http-equiv='Content-Type'" +
                        " content='text/html; charset=UTF-8'/>"
                        + "\t<style  type='text/css'> "
                        + "body {"
                        + "width:100%; height: 100%;" +
                        " margin: 1; " +
                        "padding: 0 ;" +
                        "bgcolor " +
                        "} "
                        + "</style>"
                        + "\t<script language='JavaScript'" +
                        "  type='text/javascript' " +
                        "src='file:///android_asset/LMSRTEWrapperJS.js'></script>"
                        + "\t<script language='JavaScript' " +
                        "type='text/javascript' " +
                        "src='file:///android_asset/Master.js'></script>"
                        + "\t<script language='JavaScript' " +
                        "type='text/javascript' " +
                        "src='file:///android_asset/RTEMaster.js'></script>"
                        + "\t<script language='JavaScript' " +
                        "type='text/javascript' " +
                        "src='file:///android_asset/ScormValidations.js'></script>"
                        + "\t<script language='JavaScript' " +
                        "type='text/javascript' " +
                        "src='file:///android_asset/APIWrapper.js'></script>"
                        + "\t</head>"
                        + "\t<body style='padding:0px;margin:0px'" +
                        " >"
                        + "\t<iframe " +
                        " id='frame'" +
                        " name='widget'" +
                        " src ='" + "#"
                        + "'" +
                        " width='100%'" +
                        " height='100%'" +
                        " marginheight='0'" +
                        " marginwidth='1'" +
                        " frameborder='yes'" +
                        " scrolling='yes'" +
                        "></iframe>"
                        + "\t<script language='JavaScript'" +
                        " type='text/javascript'" +
                        " src='file:///android_asset/script.js'>" +
                        "</script>"
                        + strScoObject + "\t</body>"
                        + "\t</html>";

        // The page is both kept in AppManager and posted to observers as an ACTION_LOAD result
        // together with its course track.
        AppManager.getInstance()
                .setScormHtmlData(scorm_htmlData);
        results.postValue(new LoadResult(LoadResult.ACTION_LOAD, scorm_htmlData, scormData));
    }

    private static String jsString(Object value) {
        // A null value becomes the text "null".
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '<': sb.append("\\u003C"); break;
                case '>': sb.append("\\u003E"); break;
                case '&': sb.append("\\u0026"); break;
                // U+2028 and U+2029 end a line inside older JavaScript string literals, so they
                // are escaped as well.
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Returns the text between the first '>' after searchTag and the first '<' after searchTag,
     * trimmed. For example, "<lesson_status>passed</lesson_status>" with tag "lesson_status" gives
     * '>' at 14 and '<' at 21, so the result is "passed". An absent tag, null input or any exception returns "".
     */
    public String extractTagValue(String searchTag, String input) {

        try {
            if (input == null)
                throw new IllegalArgumentException("Input string cannot be null");
            if (searchTag == null)
                throw new IllegalArgumentException("Desired string cannot be null");
            // An absent tag has no value.
            int nStartPos = input.indexOf(searchTag);
            if (nStartPos == -1) {
                return "";
            }

            // Both searches start at the tag itself. If no '>' follows, nStartName is -1 and the
            // value starts at index 0. A '<' before the next '>' makes the start exceed the end,
            // substring throws, and the catch returns "".
            int nStartName = input.indexOf(">", nStartPos);
            int nEndName = input.indexOf("<", nStartPos);
            // With no later '<', the value runs to the end of the input: "exit>suspend" with tag
            // exit finds '>' at 4 and gives "suspend".
            if (nEndName == -1) {
                nEndName = input.length();
            }
            return input.substring(nStartName + 1, nEndName).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * Carries one outcome to observers: the action code, the generated HTML in response, and the
     * course track it was built for. Non-static, so each instance belongs to a
     * ScormManifestLoader.
     */
    public class LoadResult {

        /**
         * The only action code this loader posts.
         */
        public static final int ACTION_LOAD = 0;

        public final CourseTrackEntity courseTrack;
        public final String response;
        public final int action;

        public LoadResult(int action, String response, CourseTrackEntity offlineCourseTrack) {
            this.action = action;
            this.response = response;
            this.courseTrack = offlineCourseTrack;
        }

        public String getResponse() {
            return this.response;
        }

        public CourseTrackEntity getCourseTrack() {
            return courseTrack;
        }

        public int getAction() {
            return action;
        }
    }
}
