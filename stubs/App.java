/*
 * Stand-in of the expense-reporting web application that the page classes drive; the real one
 * cannot be had here. It serves only the pages, elements and behaviour that the page classes and
 * CommonActions use, keeps its state (the account, the wallet's receipts, saved reports) in
 * memory and answers from it. Run from the project root: java stubs/App.java
 * It reads app.url, app.userName and app.password from test/config/testrun.properties.
 * The file dialog of Add Receipts is filled by the stand-ins in stubs/AutoIt, which POST the
 * chosen file to /dialog?name=...; Upload takes the file chosen by then.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;

public class App {
    record Receipt(int id, String file, LocalDate date, String merchant, String amount, String category) {}
    record Report(int id, String name, String start, String end, String desc, boolean billable, List<Receipt> receipts) {}

    static final DateTimeFormatter US = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    static final List<Receipt> wallet = new ArrayList<>();
    static final List<Report> reports = new ArrayList<>();
    static String user, password, chosenFile;

    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        settings.load(new FileInputStream("test/config/testrun.properties"));
        user = settings.getProperty("app.userName");
        password = settings.getProperty("app.password");
        addReceipt("100-Sample-Receipt.pdf", LocalDate.of(2016, 8, 12), "Cafe Luna", "18.40", "Meals");
        addReceipt("101-Alex-Sample.pdf", LocalDate.of(2016, 8, 18), "City Taxi", "32.00", "Travel");
        addReceipt("10288-Jordan-Example.pdf", LocalDate.of(2016, 9, 2), "Hotel Rivera", "214.75", "Lodging");
        addReceipt("10287-Casey-Test.pdf", LocalDate.of(2016, 9, 3), "Office Hub", "56.10", "Supplies");
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost",
                URI.create(settings.getProperty("app.url")).getPort()), 0);
        server.createContext("/", App::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("Application stand-in on " + settings.getProperty("app.url"));
    }

    static synchronized Receipt addReceipt(String file, LocalDate date, String merchant, String amount, String category) {
        Receipt receipt = new Receipt(wallet.size() + 1, file, date, merchant, amount, category);
        wallet.add(receipt);
        return receipt;
    }

    static void handle(HttpExchange ex) {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            boolean post = ex.getRequestMethod().equals("POST");
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, List<String>> form = parse(ex.getRequestURI().getRawQuery());
            if ("application/x-www-form-urlencoded".equals(ex.getRequestHeaders().getFirst("Content-Type"))) {
                form.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            }
            String html = switch ((post ? "POST " : "GET ") + path) {
                case "GET /" -> page("Home", "<a id='login' href='/login'>Login</a>", false);
                case "GET /login" -> login("");
                case "POST /login" -> user.equals(one(form, "email")) && password.equals(one(form, "password"))
                        ? redirect(ex, "/dashboard") : login("Invalid email or password.");
                case "GET /lostpassword" -> lostPassword("");
                case "POST /lostpassword" -> lostPassword(one(form, "email").isEmpty()
                        ? "Please enter your email address." : "A reset link was sent to " + esc(one(form, "email")) + ".");
                case "GET /dashboard" -> page("Dashboard", "<h1 id='dashboardTitle'>Dashboard</h1>", true);
                case "GET /report/new" -> page("New Expense Report", """
                        <form action='/report/details'><h1>New Expense Report</h1>
                        <label><input type='radio' id='blankReport' name='mode' value='blank' checked>Blank report</label>
                        <label><input type='radio' id='allItems' name='mode' value='all'>All items in my wallet</label>
                        <label><input type='radio' id='dateRange' name='mode' value='range'>Items in a date range</label>
                        <button id='next'>Next</button></form>""", true);
                case "GET /report/details" -> details(one(form, "mode"), "");
                case "POST /report/save" -> save(ex, form);
                case "GET /report" -> report(Integer.parseInt(one(form, "id")));
                case "GET /wallet" -> walletPage();
                case "POST /wallet/add" -> {
                    List<Receipt> chosen = new ArrayList<>();
                    for (String id : form.getOrDefault("r", List.of())) chosen.add(wallet.get(Integer.parseInt(id) - 1));
                    yield redirect(ex, "/report?id=" + saveReport("Wallet receipts " + LocalDate.now().format(US), "", "", "", false, chosen).id());
                }
                case "GET /receipts/add" -> addReceipts("");
                case "POST /dialog/open" -> { chosenFile = null; yield ""; }
                case "POST /dialog" -> { chosenFile = one(form, "name"); yield ""; }
                case "POST /receipts/upload" -> upload();
                default -> null;
            };
            byte[] out = html == null ? "Not found".getBytes() : html.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            if (ex.getResponseCode() == -1) ex.sendResponseHeaders(html == null ? 404 : 200, out.length);
            ex.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static String login(String error) {
        return page("Login", """
                <h1 id='loginTitle'>Welcome to Certify</h1><div id='loginError'>%s</div>
                <form method='post' action='/login'><input id='email' name='email' placeholder='Email'>
                <input id='password' name='password' type='password' placeholder='Password'>
                <button id='loginBtn'>Log In</button></form>
                <a id='forgotPassword' href='/lostpassword'>Forgot your password?</a>""".formatted(error), false);
    }

    static String lostPassword(String message) {
        return page("Lost Password", """
                <h1>Lost Password</h1><form method='post' action='/lostpassword'>
                <input id='emailAddress' name='email' placeholder='Email address'>
                <button id='nextButton'>Next</button></form><div id='lostPasswordMessage'>%s</div>""".formatted(message), false);
    }

    static String details(String mode, String errors) {
        return page("New Expense Report", """
                <form method='post' action='/report/save'><input type='hidden' name='mode' value='%s'>%s
                <input id='MainContent_ReportName' name='name' placeholder='Report name'>
                <input id='MainContent_StartDate' name='start' placeholder='Start date'>
                <img id='StartDate_img' alt='calendar' src='data:,' width='16' height='16' onclick='openCal()'>
                <input id='MainContent_EndDate' name='end' placeholder='End date'>
                <textarea id='MainContent_Description' name='desc'></textarea>
                <label><input type='checkbox' id='billable' name='billable'>Billable to client</label>
                <button id='nextBtn2'>Next</button></form>
                <div id='ui-datepicker-div' style='display:none'><div>
                <a onclick='cal(-1)'><span>Prev</span></a><a onclick='cal(1)'><span>Next</span></a>
                <span id='MainContent_StartDate_DrpPnl1_DP_CAL_ID_1_504'></span> <span class='ui-datepicker-year'></span></div>
                <table><tbody id='days'></tbody></table></div>
                <script>
                var shown = new Date();
                function openCal() { document.getElementById('ui-datepicker-div').style.display = 'block'; cal(0); }
                function cal(step) {
                  shown = new Date(shown.getFullYear(), shown.getMonth() + step, 1);
                  document.getElementById('MainContent_StartDate_DrpPnl1_DP_CAL_ID_1_504').textContent = shown.toLocaleString('en-US', {month: 'long'});
                  document.querySelector('.ui-datepicker-year').textContent = shown.getFullYear();
                  var first = shown.getDay(), last = new Date(shown.getFullYear(), shown.getMonth() + 1, 0).getDate(), rows = '<tr>' + '<td></td>'.repeat(first);
                  for (var day = 1; day <= last; day++) {
                    rows += '<td><a href="#" onclick="pick(' + day + '); return false">' + day + '</a></td>' + ((first + day) %% 7 ? '' : '</tr><tr>');
                  }
                  document.getElementById('days').innerHTML = rows + '</tr>';
                }
                function pick(day) {
                  var two = n => String(n).padStart(2, '0');
                  document.getElementById('MainContent_StartDate').value = two(shown.getMonth() + 1) + '/' + two(day) + '/' + shown.getFullYear();
                  document.getElementById('ui-datepicker-div').style.display = 'none';
                }
                </script>""".formatted(esc(mode), errors), true);
    }

    static String save(HttpExchange ex, Map<String, List<String>> form) throws java.io.IOException {
        String start = one(form, "start"), end = one(form, "end");
        List<String> errors = new ArrayList<>();
        if (start.isEmpty()) errors.add("Please enter a Start Date.");
        if (end.isEmpty()) errors.add("Please enter an End Date.");
        if (!errors.isEmpty()) {
            return details(one(form, "mode"), "<table id='expenceAlert'><tr id='MainContent_ctl13'><td id='MainContent_ctl14'>&nbsp;"
                    + String.join("<br>", errors) + "</td></tr></table>");
        }
        List<Receipt> items = new ArrayList<>();
        LocalDate from = LocalDate.parse(start, US), to = LocalDate.parse(end, US);
        for (Receipt receipt : wallet) {
            boolean inRange = !receipt.date().isBefore(from) && !receipt.date().isAfter(to);
            if (one(form, "mode").equals("all") || (one(form, "mode").equals("range") && inRange)) items.add(receipt);
        }
        Report report = saveReport(one(form, "name"), start, end, one(form, "desc"), form.containsKey("billable"), items);
        return redirect(ex, "/report?id=" + report.id());
    }

    static synchronized Report saveReport(String name, String start, String end, String desc, boolean billable, List<Receipt> items) {
        Report report = new Report(reports.size() + 1, name, start, end, desc, billable, items);
        reports.add(report);
        return report;
    }

    static String report(int id) {
        Report report = reports.get(id - 1);
        StringBuilder items = new StringBuilder();
        for (Receipt receipt : report.receipts()) items.append("<li>").append(esc(receipt.file())).append("</li>");
        return page("Expense Report", "<h1 id='reportTitle'>" + esc(report.name()) + "</h1><p id='reportDates'>"
                + esc(report.start()) + " - " + esc(report.end()) + "</p><p id='reportDescription'>" + esc(report.desc())
                + "</p><p id='reportBillable'>Billable to client: " + (report.billable() ? "yes" : "no")
                + "</p><ul id='reportReceipts'>" + items + "</ul>", true);
    }

    static String walletPage() {
        StringBuilder rows = new StringBuilder();
        for (Receipt r : wallet) {
            rows.append("<table><tr><td><input type='checkbox' name='r' value='").append(r.id()).append("'></td><td>")
                    .append(esc(r.file())).append("</td><td><span>").append(r.date().format(US)).append("</span></td><td><span>")
                    .append(esc(r.merchant())).append("</span></td><td><span>").append(r.amount()).append("</span></td><td><span>")
                    .append(r.category()).append("</span></td><td><div onclick=\"this.closest('tr').querySelector('input').checked = true\"><span>")
                    .append(esc(r.file())).append("</span></div></td></tr></table>");
        }
        return page("My Wallet", """
                <form method='post' action='/wallet/add'>
                <table id='walletHeader'><tr><th><span>Select</span></th><th><span>Receipt</span></th><th><span>Date</span></th>
                <th><span>Merchant</span></th><th><span>Amount</span></th><th><span>Category</span></th><th><span>Description</span></th></tr></table>
                <div id='walletRows'>%s</div><button id='addToReport'>Add to Report</button></form>""".formatted(rows), true);
    }

    static String addReceipts(String toast) {
        return page("Add Receipts", """
                <h1>Add Receipts</h1><form method='post' action='/receipts/upload'>
                <button type='button' id='browse' onclick="fetch('/dialog/open', {method: 'POST'})">Browse</button>
                <button id='upload'>Upload</button></form><div id='alertToast'>%s</div>""".formatted(toast), true);
    }

    static String upload() {
        String file = chosenFile;
        chosenFile = null;
        if (file == null) return addReceipts("Please choose a file first.");
        if (!file.toLowerCase().matches(".*\\.(pdf|jpe?g|gif|png)")) {
            return addReceipts("The file you chose to upload is not supported. Please choose a file such as JPEG, GIF, PNG, or PDF.");
        }
        addReceipt(file, LocalDate.now(), "", "", "Uncategorized");
        return addReceipts(esc(file) + " was added to your wallet.");
    }

    static String page(String title, String body, boolean menu) {
        String nav = menu ? """
                <div id='menu'><a id='newExpenseReport' href='/report/new'>New Expense Report</a>
                <a id='addReceipts' href='/receipts/add'>Add Receipts</a> <a id='myWallet' href='/wallet'>My Wallet</a></div>""" : "";
        return "<!DOCTYPE html><html><head><title>" + title + "</title></head><body>" + nav + "<div id='main'>" + body + "</div></body></html>";
    }

    static String redirect(HttpExchange ex, String location) throws java.io.IOException {
        ex.getResponseHeaders().set("Location", location);
        ex.sendResponseHeaders(303, -1);
        return "";
    }

    static Map<String, List<String>> parse(String query) {
        Map<String, List<String>> values = new HashMap<>();
        if (query == null || query.isEmpty()) return values;
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            values.computeIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), k -> new ArrayList<>())
                    .add(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    static String one(Map<String, List<String>> form, String name) {
        return form.getOrDefault(name, List.of("")).get(0);
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
}
