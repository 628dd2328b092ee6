// Stand-in for the app's backend API and its SOAP token service, which cannot be had here: a JDK
// HttpServer on 127.0.0.1 serving exactly the addresses the app calls and the pages it hands out.
// Every answer is computed from the data it holds and the request; every API call is checked for
// Basic credentials (GET: the Authorization header; POST: the Authorization inside the JSON body);
// posts change what later answers say. Start it from a run with ApiServer.start(port), port 0 for
// a free one, or on its own with: java ... com.zenbezo.stub.ApiServer [port]
package com.zenbezo.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenbezo.Constants;
import com.zenbezo.RTAction;
import com.zenbezo.RTDashboard;
import com.zenbezo.RTFile;
import com.zenbezo.RTForm;
import com.zenbezo.RTFormField;
import com.zenbezo.RTFormFieldItem;
import com.zenbezo.RTList;
import com.zenbezo.RTListItem;
import com.zenbezo.RTMenu;
import com.zenbezo.RTMenuItem;
import com.zenbezo.RTPostResult;
import com.zenbezo.RTSection;
import com.zenbezo.RTWebView;

import org.simpleframework.xml.core.Persister;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    /** The user every instance starts with. */
    public static final String USERNAME = "staff@example.com";
    public static final String PASSWORD = "relocate";

    /** One customer instance of the API, reached by its registration code. */
    public static class Instance {
        public final String code, registrationCode, path, color;
        public String name;
        public final Map<String, String> users = new ConcurrentHashMap<String, String>();
        public final Set<String> accepted = ConcurrentHashMap.newKeySet();
        /** What each user gave with the policy: field id -> value. */
        public final Map<String, Map<String, String>> policyAnswers = new ConcurrentHashMap<String, Map<String, String>>();
        /** Task id -> [title, description, due date, completed "1"/"0"]. */
        public final Map<String, String[]> tasks = new LinkedHashMap<String, String[]>();
        /** My Notes: field id -> stored value. */
        public final Map<String, String> notes = new LinkedHashMap<String, String>();
        /** Uploaded and downloadable files by name. */
        public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

        Instance(String code, String name, String registrationCode, String color) {
            this.code = code;
            this.name = name;
            this.registrationCode = registrationCode;
            this.path = "/" + code.toLowerCase() + "/api/";
            this.color = color;
            users.put(USERNAME, PASSWORD);
            tasks.put("1", new String[]{"Book removal company", "Ask three removal companies for a quote", "2027-01-15", "0"});
            tasks.put("2", new String[]{"Register at city hall", "Register the new address", "2027-02-01", "0"});
            notes.put("1", "Prefers morning calls");
            notes.put("2", "1");
            notes.put("3", "2027-03-01");
            notes.put("4", "HOUSE");
            notes.put("5", "1200");
            notes.put("5.currency", "EUR");
            notes.put("6", "EXTCON;EMP");
            notes.put("9", "1:30");
            files.put("welcome-guide.pdf", "%PDF-1.4\n% Welcome guide\n".getBytes(StandardCharsets.UTF_8));
            files.put("city.png", Base64.getDecoder().decode(PNG));
        }
    }

    /** A 32x32 solid green PNG: the logo and the dashboard's picture. */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAIAAAD8GO2jAAAAKklEQVR42mPQqzWiKWIYtWDUglELRi0YtWDUglELRi0YtWDUglELhooFAHYwdC75A9uCAAAAAElFTkSuQmCC";

    public final Map<String, Instance> instances = new LinkedHashMap<String, Instance>();
    /** While set, answers wait for it, as on a slow network. */
    public volatile CountDownLatch hold;
    private final HttpServer server;

    private ApiServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Back to the data the server starts with. */
    public synchronized void reset() {
        hold = null;
        instances.clear();
        instances.put("123456", new Instance("ACME", "Acme Relocations", "123456", "rgb(0,114,180)"));
        instances.put("654321", new Instance("GLOBEX", "Globex Mobility", "654321", "rgb(46,125,50)"));
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The address to give the app's zenbezo.token.url setting. */
    public String tokenUrl() {
        return base() + "/token.asmx";
    }

    public Instance instance(String registrationCode) {
        return instances.get(registrationCode);
    }

    public static void main(String[] args) throws Exception {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Token service: " + api.tokenUrl());
        for (Instance instance : api.instances.values()) {
            System.out.println("Registration code " + instance.registrationCode + " -> " + api.base() + instance.path);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            CountDownLatch slowNetwork = hold;
            if (slowNetwork != null) {
                slowNetwork.await();
            }
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            byte[] body = read(exchange.getRequestBody());
            if (path.equals("/token.asmx")) {
                token(exchange, new String(body, StandardCharsets.UTF_8));
                return;
            }
            for (Instance instance : instances.values()) {
                if (path.startsWith(instance.path)) {
                    api(exchange, instance, path.substring(instance.path.length()), new String(body, StandardCharsets.UTF_8));
                    return;
                }
                String files = "/" + instance.code.toLowerCase() + "/files/";
                if (path.startsWith(files) && instance.files.containsKey(path.substring(files.length()))) {
                    send(exchange, 200, "application/octet-stream", instance.files.get(path.substring(files.length())));
                    return;
                }
                if (path.equals("/" + instance.code.toLowerCase() + "/pages/guide.html")) {
                    send(exchange, 200, "text/html", ("<html><body><h1>" + instance.name
                            + " relocation guide</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** SOAP Submit(Code): the API address of the instance holding that code, "" for any other. */
    private void token(HttpExchange exchange, String envelope) throws IOException {
        Matcher code = Pattern.compile("<(?:\\w+:)?Code>([^<]*)</").matcher(envelope);
        Instance instance = code.find() ? instances.get(code.group(1).trim()) : null;
        String result = instance == null ? "" : base() + instance.path;
        String reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><SubmitResponse xmlns=\"http://tempuri.org/\"><SubmitResult>" + result
                + "</SubmitResult></SubmitResponse></soap:Body></soap:Envelope>";
        send(exchange, 200, "text/xml; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    private void api(HttpExchange exchange, Instance instance, String route, String body) throws Exception {
        boolean post = exchange.getRequestMethod().equals("POST");
        String authorization = post ? json(body, "Authorization") : exchange.getRequestHeaders().getFirst("Authorization");
        String user = user(instance, authorization);
        String data = post ? json(body, "Data") : "";
        String[] parts = route.split("/");
        String id = parts.length > 2 ? parts[2] : "";
        String page = (parts[0] + "/" + (parts.length > 1 ? parts[1] : "")).toLowerCase();

        if (user == null) {
            if (page.equals("setup/getpolicy")) {
                RTForm form = new RTForm();
                form.Error.Code = Constants.ERROR_LOGIN_FAILED_CODE;
                form.Error.Message = "Your username or password is not correct";
                xml(exchange, form);
            } else {
                send(exchange, 401, "text/plain", "Unauthorized".getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        switch (post ? "POST " + page : page) {
            case "setup/getpolicy":
                xml(exchange, policy(instance));
                return;
            case "POST setup/acceptpolicy":
                instance.accepted.add(user);
                Map<String, String> answers = new LinkedHashMap<String, String>();
                RTForm answered = read(RTForm.class, data);
                for (RTFormField field : answered.Fields == null ? new ArrayList<RTFormField>() : answered.Fields) {
                    answers.put(field.Id, field.Value);
                }
                instance.policyAnswers.put(user, answers);
                RTPostResult accepted = result(Constants.POST_SUCCESS, "Thank you for accepting the policy");
                accepted.Action.Type = Constants.TYPE_ACCOUNT;
                accepted.Action.Event = Constants.EVENT_ONCLICK;
                accepted.Action.Url = "setup/getinstance";
                xml(exchange, accepted);
                return;
            case "setup/getinstance":
                xml(exchange, instanceForm(instance, user));
                return;
            case "menu/getmenu":
                xml(exchange, menu(id));
                return;
            case "dashboard/getdashboard":
                xml(exchange, dashboard(instance, id));
                return;
            case "notes/getnotes":
                xml(exchange, notes(instance, id));
                return;
            case "POST notes/savenotes":
                saveNotes(instance, read(RTForm.class, data));
                xml(exchange, result(Constants.POST_SUCCESS, "Your notes were saved"));
                return;
            case "POST file/upload":
                RTFile file = read(RTFile.class, data);
                synchronized (instance.files) {
                    instance.files.put(file.Name, Base64.getDecoder().decode(file.Value));
                }
                xml(exchange, result(Constants.POST_SUCCESS, "The file " + file.Name + " was uploaded"));
                return;
            case "task/getlist":
                xml(exchange, taskList(instance));
                return;
            case "task/getform":
                xml(exchange, taskForm(instance, id));
                return;
            case "POST task/markascomplete":
                String[] task = instance.tasks.get(read(RTForm.class, data).ObjectId);
                if (task == null) {
                    xml(exchange, result("ERROR", "The task does not exist"));
                } else {
                    task[3] = "1";
                    xml(exchange, result(Constants.POST_SUCCESS, "The task was marked as complete"));
                }
                return;
            case "file/getlist":
                xml(exchange, fileList(instance));
                return;
            case "web/getpage":
                RTWebView webView = new RTWebView();
                webView.Id = id;
                webView.Name = "Guide";
                webView.Code = "GUIDE";
                webView.Title = instance.name + " relocation guide";
                webView.Url = base() + "/" + instance.code.toLowerCase() + "/pages/guide.html";
                webView.Actions = new ArrayList<RTAction>();
                webView.Actions.add(action(Constants.ACTION_SHARE_ID, Constants.ACTION_SHARE_TITLE, Constants.EVENT_ONCLICK, ""));
                xml(exchange, webView);
                return;
            case "POST setup/recoverpassword":
                String email = field(read(RTForm.class, data));
                xml(exchange, instance.users.containsKey(email.toLowerCase())
                        ? result(Constants.POST_SUCCESS, "An email to reset your password was sent to " + email)
                        : result("ERROR", "No user is registered with " + email));
                return;
            case "POST setup/resetpassword":
                instance.users.put(user, field(read(RTForm.class, data)));
                xml(exchange, result(Constants.POST_SUCCESS, "Your password was changed"));
                return;
            default:
                send(exchange, 404, "text/plain", ("No page " + route).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The user whose Basic credentials match, or null. */
    private static String user(Instance instance, String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String[] credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
        String username = credentials[0].toLowerCase();
        return credentials.length == 2 && credentials[1].equals(instance.users.get(username)) ? username : null;
    }

    /** A value of the app's POST body, {"Authorization":"...","Format":"XML","Language":"..","Data":"<xml>"}. */
    private static String json(String body, String name) throws org.json.JSONException {
        return new org.json.JSONObject(body).optString(name, null);
    }

    private static String field(RTForm form) {
        return form.Fields.get(0).Value.trim();
    }

    private static <T> T read(Class<T> type, String xml) throws Exception {
        return new Persister().read(type, xml);
    }

    private static RTPostResult result(String result, String message) {
        RTPostResult postResult = new RTPostResult();
        postResult.Result = result;
        postResult.Message = message;
        return postResult;
    }

    private static RTAction action(String id, String title, String event, String url) {
        RTAction action = new RTAction();
        action.Id = id;
        action.Title = title;
        action.Event = event;
        action.Url = url;
        return action;
    }

    private static RTFormField formField(String id, String label, String format, String value) {
        RTFormField field = new RTFormField();
        field.Id = id;
        field.Name = label;
        field.Label = label;
        field.Type = RTFormField.FIELD_TYPE_STRING;
        field.Format = format;
        field.Size = "0";
        field.Value = value;
        field.Values = new ArrayList<RTFormFieldItem>();
        return field;
    }

    private static RTFormFieldItem item(String key, String text, String tag) {
        RTFormFieldItem item = new RTFormFieldItem();
        item.Key = key;
        item.Text = text;
        item.Tag = tag;
        return item;
    }

    private static RTForm form(String id, String name) {
        RTForm form = new RTForm();
        form.Id = id;
        form.Name = name;
        form.Title = name;
        form.Fields = new ArrayList<RTFormField>();
        form.Actions = new ArrayList<RTAction>();
        return form;
    }

    private RTForm policy(Instance instance) {
        RTForm form = form(Constants.MENU_SETUP_POLICY_ID, Constants.MENU_SETUP_POLICY_TITLE);
        form.ReadOnly = "0";
        form.ObjectAction = "setup/acceptpolicy/";
        form.Fields.add(formField("1", "Policy", Constants.FIELD_FORMAT_READONLY,
                instance.name + " keeps your data only to organise your relocation."));
        RTFormField language = formField("2", "Language", Constants.FIELD_FORMAT_OPTION, "EN");
        language.Values.add(item("EN", "English", ""));
        language.Values.add(item("NL", "Nederlands", ""));
        form.Fields.add(language);
        form.Fields.add(formField("3", "Phone for your relocation", Constants.FIELD_FORMAT_TEXT, ""));
        form.Actions.add(action(Constants.ACTION_ACCEPTPOLICY_ID, Constants.ACTION_ACCEPTPOLICY_TITLE,
                Constants.EVENT_ENDOFLISTBUTTONCLICK, "setup/acceptpolicy/"));
        return form;
    }

    /** Fields 1-15 as the app stores an account; only for a user who accepted the policy. */
    private RTForm instanceForm(Instance instance, String user) {
        RTForm form = form("INSTANCE", instance.name);
        if (!instance.accepted.contains(user)) {
            form.Error.Code = "POLICY";
            form.Error.Message = "The policy has not been accepted";
            form.Fields = null;
            return form;
        }
        String[][] values = {{"1", instance.code}, {"2", instance.name}, {"3", base() + instance.path}, {"4", PNG},
                {"5", "Sam Staff"}, {"6", PNG}, {"8", "rgb(33,33,33)"}, {"9", instance.color}, {"10", instance.color},
                {"11", instance.color}, {"12", "rgb(250,250,250)"}};
        for (String[] value : values) {
            form.Fields.add(formField(value[0], "Field " + value[0], Constants.FIELD_FORMAT_READONLY, value[1]));
        }
        RTFormField countries = formField(Constants.FIELD_SETUP_INSTANCE_COUNTRIES_ID, Constants.FIELD_SETUP_INSTANCE_COUNTRIES_NAME, Constants.FIELD_FORMAT_OPTION, "");
        countries.Values.add(item("NL", "Netherlands", ""));
        countries.Values.add(item("BE", "Belgium", ""));
        RTFormField regions = formField(Constants.FIELD_SETUP_INSTANCE_REGIONS_ID, Constants.FIELD_SETUP_INSTANCE_REGIONS_NAME, Constants.FIELD_FORMAT_OPTION, "");
        regions.Values.add(item("NH", "Noord-Holland", "NL"));
        regions.Values.add(item("VL", "Vlaanderen", "BE"));
        RTFormField languages = formField(Constants.FIELD_SETUP_INSTANCE_LANGUAGES_ID, Constants.FIELD_SETUP_INSTANCE_LANGUAGES_NAME, Constants.FIELD_FORMAT_OPTION, "");
        languages.Values.add(item("EN", "English", "English"));
        languages.Values.add(item("NL", "Dutch", "Nederlands"));
        form.Fields.add(countries);
        form.Fields.add(regions);
        form.Fields.add(languages);
        return form;
    }

    private static RTMenuItem menuItem(String id, String title, String action, String type) {
        RTMenuItem item = new RTMenuItem();
        item.Id = id;
        item.Code = id;
        item.Name = title;
        item.Title = title;
        item.Action = action;
        item.Type = type;
        return item;
    }

    /** The main menu (RTMenu.MENU_MAIN_ID) and the relocation dashboard's menu ("7"). */
    private static RTMenu menu(String id) {
        RTMenu menu = new RTMenu();
        menu.Id = id;
        menu.Code = id;
        menu.Name = id.equals(RTMenu.MENU_MAIN_ID) ? RTMenu.MENU_MAIN_NAME : "Relocation";
        menu.ObjectId = "1";
        menu.Items = new ArrayList<RTMenuItem>();
        if (id.equals(RTMenu.MENU_MAIN_ID)) {
            menu.Items.add(menuItem("1", "My relocation", "dashboard/getdashboard/1", Constants.TYPE_DASHBOARD));
            menu.Items.add(menuItem("2", "Tasks", "task/getlist/1", Constants.TYPE_LIST));
            menu.Items.add(menuItem("3", "First task", "task/getform/1", Constants.TYPE_FORM));
            menu.Items.add(menuItem("4", "Relocation guide", "web/getpage/1", Constants.TYPE_WEBVIEW));
            menu.Items.add(menuItem("5", "Documents", "file/getlist/1", Constants.TYPE_LIST));
        } else if (id.equals("7")) {
            menu.Items.add(menuItem("71", "Tasks", "task/getlist/", Constants.TYPE_LIST));
            menu.Items.add(menuItem("72", "Documents", "file/getlist/", Constants.TYPE_LIST));
        }
        return menu;
    }

    private static RTSection section(String id, String type, String title, String description, String action, String actionValue) {
        RTSection section = new RTSection();
        section.Id = id;
        section.Code = id;
        section.Name = title;
        section.Type = type;
        section.Title = title;
        section.Description = description;
        section.Action = action;
        section.ActionValue = actionValue;
        return section;
    }

    private RTDashboard dashboard(Instance instance, String id) {
        RTDashboard dashboard = new RTDashboard();
        dashboard.Id = id;
        dashboard.Name = "Relocation";
        dashboard.Title = "Relocation " + id;
        dashboard.Menu = "7";
        dashboard.ObjectId = id;
        String files = base() + "/" + instance.code.toLowerCase() + "/files/";
        String standard = Constants.DASHBOARD_ITEM_TYPE_STANDARD;
        dashboard.Sections = new ArrayList<RTSection>();
        dashboard.Sections.add(section("11", Constants.DASHBOARD_ITEM_TYPE_IMAGE, "Your new city", "", Constants.TYPE_NONE, files + "city.png"));
        dashboard.Sections.add(section("12", standard, "Tasks", instance.tasks.size() + " tasks", Constants.TYPE_LIST, "task/getlist/"));
        dashboard.Sections.add(section("13", standard, "First task", "Open the first task", Constants.TYPE_FORM, "task/getform/"));
        dashboard.Sections.add(section("14", standard, "Guide", "Read the relocation guide", Constants.TYPE_WEBVIEW, "web/getpage/"));
        dashboard.Sections.add(section("15", standard, "Overview", "Reload this relocation", Constants.TYPE_DASHBOARD, "dashboard/getdashboard/"));
        dashboard.Sections.add(section("16", standard, Constants.ACTION_MYNOTES_TITLE, instance.notes.get("1"), Constants.TYPE_POPUP, "notes/getnotes/"));
        dashboard.Sections.add(section("17", standard, "Take a photo", "Upload a photo", Constants.DASHBOARD_ITEM_TYPE_CAMERA, "file/upload/"));
        dashboard.Sections.add(section("18", standard, "Upload a file", "Upload a document", Constants.DASHBOARD_ITEM_TYPE_FILE, "file/upload/"));
        dashboard.Sections.add(section("19", standard, "Upload a picture", "Upload from the gallery", Constants.DASHBOARD_ITEM_TYPE_IMAGE, "file/upload/"));
        dashboard.Sections.add(section("20", standard, "Welcome guide", "Download the welcome guide", Constants.ACTION_DOWNLOAD_NAME, files + "welcome-guide.pdf"));
        dashboard.Actions = new ArrayList<RTAction>();
        RTAction myNotes = action(Constants.ACTION_MYNOTES_ID, Constants.ACTION_MYNOTES_TITLE, Constants.EVENT_ONCLICK, "notes/getnotes/");
        myNotes.Type = Constants.TYPE_POPUP;
        myNotes.ObjectId = "16";
        dashboard.Actions.add(myNotes);
        return dashboard;
    }

    /** The My Notes popup, one field of each format the popup renders, holding the stored values. */
    private static RTForm notes(Instance instance, String id) {
        RTForm form = form("NOTES", Constants.ACTION_MYNOTES_TITLE);
        form.ObjectAction = "notes/savenotes/";
        form.ObjectId = id;
        Map<String, String> notes = instance.notes;
        RTFormField text = formField("1", "Notes", Constants.FIELD_FORMAT_TEXT, notes.get("1"));
        text.Size = Constants.FIELD_SIZE_250;
        RTFormField urgent = formField("2", "Urgent", Constants.FIELD_FORMAT_SWITCH, "");
        urgent.Tag = notes.get("2");
        RTFormField date = formField("3", "Call back on", Constants.FIELD_FORMAT_DATE, notes.get("3"));
        date.Tag = "dd/MM/yyyy";
        RTFormField housing = formField("4", "Housing", Constants.FIELD_FORMAT_OPTION, notes.get("4"));
        housing.Values.add(item("HOUSE", "House", ""));
        housing.Values.add(item("FLAT", "Flat", ""));
        RTFormField budget = formField("5", "Budget", Constants.FIELD_FORMAT_CURRENCY, notes.get("5"));
        budget.Tag = notes.get("5.currency");
        budget.Values.add(item("EUR", "Euro", ""));
        budget.Values.add(item("USD", "Dollar", ""));
        RTFormField visibility = formField("6", "Visible to", Constants.FIELD_FORMAT_VISIBILITY, notes.get("6"));
        for (String key : new String[]{"EXTCON", "CSTCT", "EMP", "TPARTY", "TRFREE", "SPLCT"}) {
            visibility.Values.add(item(key, key, ""));
        }
        form.Fields.add(text);
        form.Fields.add(urgent);
        form.Fields.add(date);
        form.Fields.add(housing);
        form.Fields.add(budget);
        form.Fields.add(formField("7", "Relocation", Constants.FIELD_FORMAT_HIDDEN, id));
        form.Fields.add(formField("8", "Saved by", Constants.FIELD_FORMAT_LABEL, USERNAME));
        form.Fields.add(visibility);
        form.Fields.add(formField("9", "Time spent", Constants.FIELD_FORMAT_TIMESPENT, notes.get("9")));
        form.Actions.add(action(Constants.ACTION_UPDATE_ID, "Confirm", Constants.EVENT_ENDOFLISTBUTTONCLICK, "notes/savenotes/"));
        return form;
    }

    private static void saveNotes(Instance instance, RTForm posted) {
        synchronized (instance.notes) {
            for (RTFormField field : posted.Fields) {
                switch (field.Format) {
                    case Constants.FIELD_FORMAT_CURRENCY:
                        instance.notes.put(field.Id + ".currency", field.Tag);
                        instance.notes.put(field.Id, field.Value);
                        break;
                    case Constants.FIELD_FORMAT_LABEL:
                    case Constants.FIELD_FORMAT_HIDDEN:
                        break;
                    case Constants.FIELD_FORMAT_TIMESPENT:
                        // Posted in minutes, shown as h:mm.
                        int minutes = Integer.parseInt(field.Value);
                        instance.notes.put(field.Id, minutes / 60 + ":" + String.format("%02d", minutes % 60));
                        break;
                    default:
                        instance.notes.put(field.Id, field.Value);
                        break;
                }
            }
        }
    }

    private static RTList list(String id, String type, String title) {
        RTList list = new RTList();
        list.Id = id;
        list.Name = title;
        list.Type = type;
        list.Title = title;
        list.Items = new ArrayList<RTListItem>();
        return list;
    }

    private static RTList taskList(Instance instance) {
        RTList list = list("TASKS", Constants.LIST_TYPE_TASK, "Tasks");
        for (Map.Entry<String, String[]> task : instance.tasks.entrySet()) {
            RTListItem item = new RTListItem();
            item.Id = task.getKey();
            item.Title = task.getValue()[0];
            item.Description = task.getValue()[1];
            item.Date = task.getValue()[2];
            item.Notes = task.getValue()[3].equals("1") ? "Completed" : "Open";
            item.Tag = Constants.LIST_TYPE_TASK;
            item.ActionType = Constants.TYPE_FORM;
            item.ActionValue = "task/getform/";
            list.Items.add(item);
        }
        return list;
    }

    private static RTForm taskForm(Instance instance, String id) {
        String[] task = instance.tasks.get(id);
        RTForm form = form(id, "Task: " + task[0]);
        form.ReadOnly = "1";
        form.ObjectId = id;
        form.Fields.add(formField(RTFormField.TASK_FIELD_DESCRIPTION_ID, "Description", Constants.FIELD_FORMAT_READONLY, task[1]));
        form.Fields.add(formField(RTFormField.TASK_FIELD_DUEDATE_ID, "Due date", Constants.FIELD_FORMAT_READONLY, task[2]));
        form.Fields.add(formField(RTFormField.TASK_FIELD_COMPLETED_ID, "Completed", Constants.FIELD_FORMAT_READONLY, task[3].equals("1") ? "yes" : "no"));
        form.Actions.add(action(Constants.ACTION_MARKASCOMPLETE_ID, Constants.ACTION_MARKASCOMPLETE_TITLE,
                Constants.EVENT_ENDOFLISTBUTTONCLICK, "task/markascomplete/"));
        return form;
    }

    private RTList fileList(Instance instance) {
        RTList list = list("FILES", Constants.LIST_TYPE_FILE, "Documents");
        synchronized (instance.files) {
            for (String name : instance.files.keySet()) {
                RTListItem item = new RTListItem();
                item.Id = name;
                item.Title = name;
                item.Description = instance.files.get(name).length + " bytes";
                item.Notes = "";
                item.Date = "1900-01-01";
                item.Tag = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
                item.ActionType = Constants.TYPE_NONE;
                item.ActionValue = base() + "/" + instance.code.toLowerCase() + "/files/" + name;
                list.Items.add(item);
            }
        }
        return list;
    }

    /** Writes a model as the XML the app reads: no attributes, since the app strips every quote. */
    private static void xml(HttpExchange exchange, Object model) throws Exception {
        StringWriter writer = new StringWriter();
        new Persister().write(model, writer);
        String xml = writer.toString().replaceAll(" class=\"[^\"]*\"", "");
        send(exchange, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
