// Stand-in for this app's web service, written from the app's callers (not from the real
// service): one method per endpoint under /api/, each replying with the keys its calling screen reads.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import stub.Store.Bill;
import stub.Store.Complaint;
import stub.Store.Entry;
import stub.Store.Franchise;
import stub.Store.Member;
import stub.Store.Product;

class Api {
    static final String KEY = "OliveTreeKey2019";
    static final DateTimeFormatter DF = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final DateTimeFormatter IN = DateTimeFormatter.ofPattern("d/M/uuuu").withResolverStyle(ResolverStyle.STRICT);
    static final int PAGE = 20;
    static final double MIN_WITHDRAWAL = 1000;
    /** Matching point volume needed on both legs for rewards aa1..aa12. */
    static final double[] TARGETS = {1000, 2500, 5000, 10000, 25000, 50000, 100000, 250000, 500000, 1000000, 2500000, 5000000};
    static final Set<String> ENDPOINTS = new HashSet<>(Arrays.asList("SendOtp", "Forgetpassword", "VerifyOTP",
            "GetPhotograph", "walletbalance", "WalletStatement", "WithdrawalRequest", "WalletFundRequest",
            "Registration", "StateList", "CityList", "banklist", "CheckID", "checkwalletrequest", "SendProfileOtp",
            "profileOTP", "Updateprofile", "changepassword", "GetSaleDetail", "AddItem", "CheckPendingOrder", "savebill",
            "paymentfinal", "UserDownlineDirect", "LeftTeam", "RightTeam", "LevelInformation", "BinarySpillTree", "Reward",
            "distributornews", "AddComplaint", "ComplaintList"));

    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String msg) { super(msg); }
    }

    final Store s;

    Api(Store s) { this.s = s; }

    /** The reply for endpoint ep, or null when there is no such endpoint. */
    JsonElement call(String ep, Map<String, String> p) {
        if (!ENDPOINTS.contains(ep)) return null;
        try {
            if (!KEY.equals(p.get("passwd"))) throw new Fail("Invalid access key");
            return dispatch(ep, p);
        } catch (Fail f) {
            System.out.println("[webservice]   " + ep + " failed: " + f.getMessage());
            return failure(ep, f.getMessage());
        }
    }

    /** A failure in the shape the calling screen expects. */
    static JsonElement failure(String ep, String msg) {
        switch (ep) {
            case "VerifyOTP": case "profileOTP": return obj("Data", arr(obj("Status", msg)));
            case "Updateprofile": return obj("Message", msg, "Data", arr(new JsonObject()));
            case "savebill": return obj("status", "false", "msg", msg);
            default: return obj("Data", msg);
        }
    }

    private JsonElement dispatch(String ep, Map<String, String> p) {
        switch (ep) {
            case "SendOtp": return sendOtp(p);
            case "Forgetpassword": return forgetPassword(p);
            case "VerifyOTP": return verifyOtp(p);
            case "GetPhotograph": return photograph(p);
            case "walletbalance": return walletBalance(p);
            case "WalletStatement": return walletStatement(p);
            case "WithdrawalRequest": return withdrawal(p);
            case "WalletFundRequest": return fundRequest(p);
            case "Registration": return registration(p);
            case "StateList": return stateList();
            case "CityList": return cityList(p);
            case "banklist": return bankList();
            case "CheckID": return checkId(p);
            case "checkwalletrequest": return checkWalletRequest(p);
            case "SendProfileOtp": return sendProfileOtp(p);
            case "profileOTP": return profileOtp(p);
            case "Updateprofile": return updateProfile(p);
            case "changepassword": return changePassword(p);
            case "GetSaleDetail": return saleDetail(p);
            case "AddItem": return addItem(p);
            case "CheckPendingOrder": return pendingOrder(p);
            case "savebill": return saveBill(p);
            case "paymentfinal": return paymentFinal(p);
            case "UserDownlineDirect": return directs(p);
            case "LeftTeam": return team(p, true);
            case "RightTeam": return team(p, false);
            case "LevelInformation": return levelInformation(p);
            case "BinarySpillTree": return spillTree(p);
            case "Reward": return reward(p);
            case "distributornews": return news();
            case "AddComplaint": return addComplaint(p);
            case "ComplaintList": return complaintList(p);
            default: return null;
        }
    }

    // ---- login, OTP, KYC ----

    private JsonElement sendOtp(Map<String, String> p) {
        Member m = member(p);
        if (!m.password.equals(opt(p, "password"))) throw new Fail("Invalid Member ID or Password");
        m.otp = otp();
        if (p.get("regid") != null) m.regid = p.get("regid");
        sms(m, "Your OTP is " + m.otp);
        return obj("Data", "Success");
    }

    private JsonElement forgetPassword(Map<String, String> p) {
        Member m = member(p);
        sms(m, "Dear " + m.name() + ", your password is " + m.password);
        return obj("Data", "Success");
    }

    private JsonElement verifyOtp(Map<String, String> p) {
        Member m = member(p);
        if (m.otp == null || !m.otp.equals(opt(p, "otp"))) throw new Fail("Invalid OTP");
        m.otp = null;
        String lastClosing = "";
        double earning = 0;
        for (Entry e : s.ledger)
            if (e.memberId.equals(m.id) && "W".equals(e.wallet) && "Cr".equals(e.type) && !e.desc.equals(Store.OPENING)) {
                earning += e.amount;
                lastClosing = DF.format(e.date);
            }
        JsonObject row2 = obj("MemberID", m.id, "Msrno", String.valueOf(m.msrno),
                "LeftBVred", "0", "RightBVred", "0", "LeftBVOrange", "0", "RightBVOrange", "0",
                "LeftBVGreen", fmt(s.volume(Store.team(m.left), true)), "RightBVGreen", fmt(s.volume(Store.team(m.right), true)));
        return obj("Data", arr(obj("Status", "Success")), "rows", arr(memberRow(m)), "row2", row2,
                "rows3", arr(node(m)), "LastClosing", lastClosing, "TotalEarning", fmt(earning));
    }

    private JsonElement photograph(Map<String, String> p) {
        Member m = s.members.get(id(p));
        if (m == null) throw new Fail("No Data");
        return obj("Data", arr(obj("Photo", m.kyc.get("photo"), "address", m.kyc.get("address"),
                "cheque", m.kyc.get("cheque"), "pan", m.kyc.get("pan"),
                "panno", m.f.get("PanNo"), "addressproofno", m.f.get("addressProof"))));
    }

    /** uploadKYNewApi.aspx: one multipart post per image; returns the reply text. */
    String uploadKyc(Map<String, String> fields, String fileName, byte[] file) {
        try {
            if (fields.containsKey("passwd") && !KEY.equals(fields.get("passwd"))) throw new Fail("Invalid access key");
            Member m = member(fields);
            String type = opt(fields, "uploadtype").toLowerCase(Locale.ROOT);
            if (!Arrays.asList("address", "cheque", "photo", "pan").contains(type)) throw new Fail("Invalid upload type");
            if (file == null || file.length == 0) throw new Fail("No file received");
            String path = "files/" + m.id + "_" + type + "_" + (s.nextFile++) + extension(fileName, file);
            s.files.put(path, file);
            m.kyc.put(type, path);
            if (type.equals("pan") && !opt(fields, "panno").isEmpty()) m.f.put("PanNo", opt(fields, "panno"));
            if (type.equals("address") && !opt(fields, "addressproofno").isEmpty())
                m.f.put("addressProof", opt(fields, "addressproofno"));
            System.out.println("[webservice]   stored " + path + " (" + file.length + " bytes)");
            return obj("Data", "Success").toString() + "\r\n";
        } catch (Fail f) {
            System.out.println("[webservice]   upload failed: " + f.getMessage());
            return obj("Data", f.getMessage()).toString() + "\r\n";
        }
    }

    // ---- wallet ----

    private JsonElement walletBalance(Map<String, String> p) {
        Member m = member(p);
        return obj("Data", "Success", "BalanceAmount", fmt(s.balance(m, "W")), "ProductBalanceAmount", fmt(s.balance(m, "P")));
    }

    private JsonElement walletStatement(Map<String, String> p) {
        Member m = member(p);
        LocalDate from = date(p, "dtfrom"), to = date(p, "dtto");
        String w = opt(p, "wallet");
        JsonArray rows = new JsonArray();
        for (Entry e : s.ledger)
            if (e.memberId.equals(m.id) && (w.isEmpty() || w.equalsIgnoreCase("All") || w.equalsIgnoreCase(e.wallet))
                    && in(e.date, from, to))
                rows.add(obj("Description", e.desc, "Memid", e.other, "Amount", fmt(e.amount), "TType", e.type,
                        "Dateon1", DF.format(e.date)));
        return obj("Data", rows);
    }

    private JsonElement withdrawal(Map<String, String> p) {
        Member m = member(p);
        if (!m.password.equals(opt(p, "password"))) throw new Fail("Invalid Password");
        double amount = number(opt(p, "amount"), "Invalid Amount");
        if (amount < MIN_WITHDRAWAL) throw new Fail("Minimum Withdrawal Limit is 1000");
        if (amount > s.balance(m, "W")) throw new Fail("Insufficient Balance in Work Wallet");
        s.post(m.id, "W", "Dr", r2(amount), "Withdrawal request", m.id);
        return obj("Data", "Withdrawal Request of " + fmt(amount) + " Submitted Successfully");
    }

    private JsonElement fundRequest(Map<String, String> p) {
        Member m = member(p);
        double amount = number(opt(p, "Amount"), "Invalid Amount");
        if (amount <= 0) throw new Fail("Invalid Amount");
        String img = opt(p, "imgpan");
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(img.substring(img.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            throw new Fail("Invalid Image");
        }
        if (data.length == 0) throw new Fail("Please Choose Image");
        String path = "files/fund_" + (s.nextFile++) + extension("", data);
        s.files.put(path, data);
        Map<String, String> r = new HashMap<>(p);
        r.remove("imgpan");
        r.remove("passwd");
        r.put("image", path);
        r.put("status", "Pending");
        s.fundRequests.add(r);
        System.out.println("[webservice]   fund request of " + fmt(amount) + " by " + m.id + ", image " + path);
        return obj("Data", "Success");
    }

    // ---- registration and profile ----

    private JsonElement registration(Map<String, String> p) {
        Member sponsor = s.members.get(opt(p, "IntroId").toUpperCase(Locale.ROOT));
        if (sponsor == null) throw new Fail("Invalid Sponsor ID");
        String leg = opt(p, "Leg").toUpperCase(Locale.ROOT);
        leg = leg.startsWith("L") ? "L" : leg.startsWith("R") ? "R" : "";
        if (leg.isEmpty()) throw new Fail("Please select Left or Right leg");
        if (opt(p, "MemberName").isEmpty()) throw new Fail("Please Enter a Member Name");
        if (opt(p, "Mobile").isEmpty()) throw new Fail("Please Enter a Valid mobile No");
        Member m = s.newMember(String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000)), LocalDate.now());
        applyProfile(m, p);
        s.place(m, sponsor, leg);
        sms(m, "Welcome, " + m.name() + ". Your Distributor ID is " + m.id + " and password is " + m.password);
        return obj("Data", "Success");
    }

    private JsonElement stateList() {
        JsonArray a = new JsonArray();
        for (String st : s.cities.keySet()) a.add(obj("state", st));
        return obj("Data", a);
    }

    private JsonElement cityList(Map<String, String> p) {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, List<String>> e : s.cities.entrySet())
            if (e.getKey().equalsIgnoreCase(opt(p, "state")))
                for (String c : e.getValue()) a.add(obj("city", c));
        return obj("Data", a);
    }

    private JsonElement bankList() {
        JsonArray a = new JsonArray();
        for (String b : s.banks) a.add(obj("BankName", b));
        return obj("Data", a);
    }

    private JsonElement checkId(Map<String, String> p) {
        Member m = s.members.get(opt(p, "Id").toUpperCase(Locale.ROOT));
        if (m == null) throw new Fail("Invalid ID");
        return obj("Data", m.name());
    }

    private JsonElement checkWalletRequest(Map<String, String> p) {
        Member m = member(p);
        int n = 0;
        for (Entry e : s.ledger) if (e.memberId.equals(m.id) && "Dr".equals(e.type)) n++;
        return obj("Data", "Success", "totaltransaction", n);
    }

    private JsonElement sendProfileOtp(Map<String, String> p) {
        Member m = member(p);
        m.profileOtp = otp();
        sms(m, "Your OTP is " + m.profileOtp);
        return obj("Data", "Success");
    }

    private JsonElement profileOtp(Map<String, String> p) {
        Member m = member(p);
        if (m.profileOtp == null || !m.profileOtp.equals(opt(p, "otp"))) throw new Fail("Invalid OTP");
        m.profileOtp = null;
        return obj("Data", arr(obj("Status", "Success")));
    }

    private JsonElement updateProfile(Map<String, String> p) {
        Member m = member(p);
        if (p.containsKey("membername") && opt(p, "membername").isEmpty()) throw new Fail("Please Enter Name");
        applyProfile(m, p);
        return obj("Message", "Success", "Data", arr(memberRow(m)));
    }

    /** Copies the form fields the screens send (any case) into the profile keys of the Registration model. */
    private static void applyProfile(Member m, Map<String, String> p) {
        for (Map.Entry<String, String> e : p.entrySet()) {
            String k = e.getKey().equalsIgnoreCase("NamePrefix") ? "nameprefix"
                    : e.getKey().equalsIgnoreCase("MemberName") ? "membername" : e.getKey();
            for (String f : Store.PROFILE)
                if (f.equalsIgnoreCase(k)) m.f.put(f, e.getValue() == null ? "" : e.getValue().trim());
        }
    }

    private JsonElement changePassword(Map<String, String> p) {
        Member m = member(p);
        if (!m.password.equals(opt(p, "password"))) throw new Fail("Current Password is Incorrect");
        if (opt(p, "newpassword").isEmpty()) throw new Fail("Please enter New Password");
        m.password = opt(p, "newpassword");
        return obj("Data", "Password Changed Successfully");
    }

    // ---- purchase ----

    private JsonElement saleDetail(Map<String, String> p) {
        Member m = member(p);
        JsonArray items = new JsonArray();
        for (Product pr : s.products.values())
            items.add(obj("ID", items.size() + 1, "ItemCode", pr.code, "itemcode", pr.code, "itemname", pr.name,
                    "HSNCode", pr.hsn, "dp", pr.dp, "mrp", pr.mrp, "pv", pr.pv, "bv", pr.bv,
                    "CGSTrate", pr.gst / 2, "SGSTrate", pr.gst / 2, "IGSTrate", pr.gst));
        JsonArray godowns = new JsonArray();
        List<Franchise> fr = new ArrayList<>(s.franchises);
        fr.sort((a, b) -> Boolean.compare(!a.state.equalsIgnoreCase(m.f.get("State")), !b.state.equalsIgnoreCase(m.f.get("State"))));
        for (Franchise f : fr) godowns.add(obj("Godowncode", f.code, "GodownName", f.name, "state", f.state));
        String txn = "TXN" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", s.nextTxn++);
        return obj("TransactionId", txn, "Data", items,
                "MemberDetail", arr(obj("msrno", m.msrno, "Memberid", m.id, "membername", m.name(),
                        "introid", m.sponsor == null ? "" : m.sponsor.id, "introname", m.sponsor == null ? "" : m.sponsor.name(),
                        "Address", m.f.get("Address"))),
                "GodownDetail", godowns, "ProductBalAmount", s.balance(m, "P"), "walletbalance", s.balance(m, "W"));
    }

    private JsonElement addItem(Map<String, String> p) {
        Member m = member(p);
        Product pr = s.products.get(opt(p, "itemcode"));
        if (pr == null) throw new Fail("Invalid Item");
        int qty;
        try {
            qty = Integer.parseInt(opt(p, "qty"));
        } catch (NumberFormatException e) {
            throw new Fail("Invalid Quantity");
        }
        if (qty <= 0) throw new Fail("Invalid Quantity");
        boolean local = opt(p, "FranchiseState").equalsIgnoreCase(m.f.get("State"));
        double unit = r2(pr.dp * 100 / (100 + pr.gst)); // DP includes GST
        double gross = r2(pr.dp * qty), taxable = r2(unit * qty), tax = r2(gross - taxable);
        double cg = local ? r2(tax / 2) : 0, sg = local ? r2(tax - cg) : 0, ig = local ? 0 : tax;
        return obj("Data", obj("itemcode", pr.code, "ItemCode", pr.code, "itemname", pr.name, "HSNCode", pr.hsn,
                "qty", String.valueOf(qty), "dp", pr.dp, "mrp", pr.mrp, "pv", pr.pv, "bv", pr.bv,
                "Billprice", fmt(unit), "totalBillprice", fmt(taxable), "SaleRate", fmt(gross),
                "Pointvalue", fmt(pr.pv), "totalPointvalue", fmt(pr.pv * qty), "totalbv", r2(pr.bv * qty),
                "CGSTrate", local ? pr.gst / 2 : 0.0, "SGSTrate", local ? pr.gst / 2 : 0.0, "IGSTrate", local ? 0.0 : pr.gst,
                "Cgstamount", fmt(cg), "Sgstamount", fmt(sg), "Igstamount", fmt(ig)));
    }

    /** Bills saved but not yet paid; a member marked GreenYN may buy any amount. */
    private JsonElement pendingOrder(Map<String, String> p) {
        Member m = member(p);
        int pending = 0;
        for (Bill b : s.bills.values()) if (b.memberId.equals(m.id) && "Pending".equals(b.status)) pending++;
        return obj("Pendingorder", pending, "GreenYN", m.f.getOrDefault("GreenYN", "0"));
    }

    private JsonElement saveBill(Map<String, String> p) {
        JsonObject a1;
        try {
            a1 = new JsonParser().parse(opt(p, "a1")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail("Invalid bill data");
        }
        Map<String, String> head = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : a1.entrySet())
            if (e.getValue().isJsonPrimitive()) head.put(e.getKey(), e.getValue().getAsString());
        Member m = member(head);
        if (!a1.has("Data") || !a1.get("Data").isJsonArray() || a1.getAsJsonArray("Data").size() == 0)
            throw new Fail("Please add at least one product");
        Bill b = new Bill();
        for (JsonElement el : a1.getAsJsonArray("Data")) {
            JsonObject it = el.isJsonObject() ? el.getAsJsonObject() : new JsonObject();
            Product pr = s.products.get(str(it, "itemcode"));
            if (pr == null) throw new Fail("Invalid Item in bill");
            double qty = number(str(it, "Qty"), "Invalid Quantity");
            if (qty <= 0) throw new Fail("Invalid Quantity");
            b.total += pr.dp * qty;
            b.pv += pr.pv * qty;
            b.bv += pr.bv * qty;
        }
        b.total = r2(b.total);
        b.discount = r2(head.containsKey("Discount") ? number(head.get("Discount"), "Invalid wallet amount") : 0);
        if (b.discount < 0 || b.discount > b.total) throw new Fail("Invalid wallet amount");
        if (b.discount > s.balance(m, "P")) throw new Fail("Insufficient Product Wallet Balance");
        b.net = r2(b.total - b.discount);
        b.memberId = m.id;
        b.invoiceId = String.format("INV%05d", s.nextInvoice);
        b.refId = String.format("ORD%05d", s.nextInvoice++);
        b.date = LocalDate.now();
        if (b.net == 0) { b.status = "Paid"; b.paidDate = b.date; }
        b.godown = head.containsKey("GodownCode") ? (int) number(head.get("GodownCode"), "Invalid franchise") : 0;
        s.bills.put(b.invoiceId, b);
        if (b.discount > 0) s.post(m.id, "P", "Dr", b.discount, "Purchase invoice " + b.invoiceId, m.id);
        return obj("status", "true", "msrno", String.valueOf(m.msrno), "invoiceid", b.invoiceId, "refid", b.refId,
                "data", "rzp_test_olivetreestub", "netamount", fmt(b.net), "prefilname", m.name(),
                "prefillemailprefillemail", m.f.get("Email"), "prefillcontact", m.f.get("mobile"));
    }

    private JsonElement paymentFinal(Map<String, String> p) {
        Member m = member(p);
        Bill b = s.bills.get(opt(p, "invoiceid"));
        if (b == null || !b.memberId.equals(m.id)) throw new Fail("Invalid Invoice");
        if (!"Paid".equals(b.status)) {
            boolean ok = "success".equalsIgnoreCase(opt(p, "paymentstatus"));
            b.status = ok ? "Paid" : "Failed";
            b.paymentId = opt(p, "Paymentid");
            b.paidDate = ok ? LocalDate.now() : null;
        }
        System.out.println("[webservice]   invoice " + b.invoiceId + " is " + b.status);
        return obj("Data", "Success");
    }

    // ---- team ----

    private JsonElement directs(Map<String, String> p) {
        Member m = member(p);
        LocalDate from = date(p, "datefrom", "fromdate"), to = date(p, "dateto", "todate");
        List<Member> list = new ArrayList<>();
        for (Member d : s.members.values()) if (d.sponsor == m && in(d.doj, from, to)) list.add(d);
        int page = page(p), sno = (page - 1) * PAGE;
        JsonArray a = new JsonArray();
        for (Member d : page(list, page)) {
            LocalDate paid = s.paidDate(d);
            a.add(obj("Sno", ++sno, "MemberId", d.id, "MemberName", d.name(), "IntroId", m.id, "Mobile", d.f.get("mobile"),
                    "PTotalMembers", String.valueOf(Store.team(d).size() - 1), "doj", DF.format(d.doj),
                    "Paiddate", paid == null ? "" : DF.format(paid)));
        }
        return obj("Data", a);
    }

    private JsonElement team(Map<String, String> p, boolean left) {
        Member m = member(p);
        LocalDate from = date(p, "fromdate", "datefrom"), to = date(p, "todate", "dateto");
        List<Member> list = new ArrayList<>();
        for (Member d : Store.team(left ? m.left : m.right)) if (in(d.doj, from, to)) list.add(d);
        int page = page(p), sno = (page - 1) * PAGE;
        JsonArray a = new JsonArray();
        for (Member d : page(list, page)) {
            int lc = Store.team(d.left).size(), rc = Store.team(d.right).size();
            LocalDate paid = s.paidDate(d);
            a.add(obj("SNo", ++sno, "DSEID", d.id, "DSEName", d.name(), "SponsorID", d.sponsor == null ? "" : d.sponsor.id,
                    "LCount", String.valueOf(lc), "RCount", String.valueOf(rc),
                    "selfpv", fmt(s.volume(Arrays.asList(d), false)), "STATUS", paid == null ? "Inactive" : "Active",
                    "ActivateDate", paid == null ? "" : DF.format(paid), "TotalDSE", String.valueOf(lc + rc)));
        }
        return obj("Data", a);
    }

    private JsonElement levelInformation(Map<String, String> p) {
        Member m = member(p);
        int level = (int) number(opt(p, "levelno"), "Invalid Level");
        if (level < 1) throw new Fail("Invalid Level");
        int page = page(p), sno = (page - 1) * PAGE;
        JsonArray a = new JsonArray();
        for (Member d : page(Store.level(m, level), page))
            a.add(obj("sno", ++sno, "DistributorId", d.id, "DistributorName", d.name(),
                    "SponserId", d.sponsor == null ? "" : d.sponsor.id, "BinaryId", d.parent.id, "Doj", DF.format(d.doj),
                    "selfpv", fmt(s.volume(Arrays.asList(d), false)), "Ptotalmembers", String.valueOf(Store.team(d).size() - 1)));
        return obj("Data", a);
    }

    /** The two children of introid, right first: the screen reverses the list so that row 0 ("Left") is the left child. */
    private JsonElement spillTree(Map<String, String> p) {
        JsonArray a = new JsonArray();
        // A vacant position (the empty entry below, tapped in the app) has nobody under it.
        String id = opt(p, "introid");
        if (id.isEmpty()) return obj("Data", a);
        Member m = s.members.get(id.toUpperCase(Locale.ROOT));
        if (m == null) throw new Fail("Invalid ID");
        if (m.right != null) a.add(node(m.right));
        // The app labels rows by position (Left, then Right, after reversing), so a vacant left
        // side beside a right child is sent as an entry with no member.
        if (m.left != null) a.add(node(m.left));
        else if (m.right != null) a.add(obj("MemberId", "", "DistributorId", "", "DitributorName", ""));
        return obj("Data", a);
    }

    private JsonElement reward(Map<String, String> p) {
        Member m = member(p);
        double x = s.volume(Store.team(m.left), false), y = s.volume(Store.team(m.right), false);
        JsonObject d = obj("RXPV", fmt(x), "RYPV", fmt(y));
        for (int i = 0; i < TARGETS.length; i++)
            d.addProperty("aa" + (i + 1), Math.min(x, y) >= TARGETS[i] ? "Achieved" : "Pending");
        return obj("Data", arr(d), "Royalty", arr(obj("RXPV", fmt(x), "RYPV", fmt(y))));
    }

    private JsonElement news() {
        JsonArray a = new JsonArray();
        for (String[] n : s.news) a.add(obj("sno", a.size() + 1, "ondate", n[0], "newstext", n[1]));
        return obj("Data", a);
    }

    // ---- complaints ----

    private JsonElement addComplaint(Map<String, String> p) {
        Member m = member(p);
        if (opt(p, "Complaint").isEmpty()) throw new Fail("Please Type A Message First.");
        Complaint c = new Complaint();
        c.id = s.nextComplaint++;
        c.token = 1000 + c.id;
        c.memberId = m.id;
        c.text = opt(p, "Complaint");
        c.date = LocalDate.now();
        s.complaints.add(c);
        return obj("Data", "Complaint Registered Successfully. Your Token No. is " + c.token);
    }

    private JsonElement complaintList(Map<String, String> p) {
        Member m = member(p);
        LocalDate from = date(p, "fromdate"), to = date(p, "todate");
        JsonArray a = new JsonArray();
        for (Complaint c : s.complaints)
            if (c.memberId.equals(m.id) && in(c.date, from, to))
                a.add(obj("Id", c.id, "Token", c.token, "Complain", c.text, "Comdate", DF.format(c.date), "Replay", c.reply));
        if (a.size() == 0) throw new Fail("No Data");
        return obj("Data", a);
    }

    // ---- helpers ----

    /** PlacementTreeData / UserOtherDetail fields of one member (counts as ints, volumes as doubles). */
    private JsonObject node(Member m) {
        List<Member> l = Store.team(m.left), r = Store.team(m.right), directs = new ArrayList<>();
        for (Member d : s.members.values()) if (d.sponsor == m) directs.add(d);
        double self = s.volume(Arrays.asList(m), false), lpv = s.volume(l, false), rpv = s.volume(r, false);
        double lbv = s.volume(l, true), rbv = s.volume(r, true);
        int lg = s.active(l), rg = s.active(r);
        LocalDate paid = s.paidDate(m);
        return obj("MemberId", m.id, "DistributorId", m.id, "DitributorName", m.name(),
                "Sponserid", m.sponsor == null ? "" : m.sponsor.id, "SponserName", m.sponsor == null ? "" : m.sponsor.name(),
                "BinaryId", m.parent == null ? "" : m.parent.id, "BinaryName", m.parent == null ? "" : m.parent.name(),
                "Leftmsrno", m.left == null ? "" : String.valueOf(m.left.msrno),
                "Rightmsrno", m.right == null ? "" : String.valueOf(m.right.msrno),
                "DateOfJoin", DF.format(m.doj), "ProductName", "", "Status", paid == null ? "Inactive" : "Active",
                "PaidDate", paid == null ? "" : DF.format(paid),
                "LCount", l.size(), "RCount", r.size(), "LGCount", lg, "RGCount", rg,
                "TotalMembers", l.size() + r.size(), "TotalGreenMembers", lg + rg, "TotalRedMembers", l.size() + r.size() - lg - rg,
                "TotDirectTopUp", s.active(directs), "SelfPV", self, "TotalPV", r2(self + lpv + rpv),
                "TotLeftPV", lpv, "TotrightPV", rpv, "TotLeftRPv", lpv, "TotLeftRPV", lpv, "TotrightRPV", rpv,
                "SelfBv", s.volume(Arrays.asList(m), true), "PtotBv", r2(lbv + rbv), "TotLeftBV", lbv, "TotrightBV", rbv);
    }

    /** The member as the app's Registration model (rows of VerifyOTP, Data of Updateprofile). */
    private JsonObject memberRow(Member m) {
        JsonObject o = obj("MemberId", m.id, "MsrNo", String.valueOf(m.msrno),
                "introid", m.sponsor == null ? "" : m.sponsor.id, "sponsorName", m.sponsor == null ? "" : m.sponsor.name(),
                "leg", m.leg, "doj", DF.format(m.doj), "workBalance", fmt(s.balance(m, "W")),
                "purchaseBalance", fmt(s.balance(m, "P")), "walletbalance", fmt(s.balance(m, "W")));
        for (Map.Entry<String, String> e : m.f.entrySet()) o.addProperty(e.getKey(), e.getValue());
        return o;
    }

    private static String id(Map<String, String> p) {
        String id = p.get("Memberid");
        if (id == null) id = p.get("memberid");
        if (id == null) id = p.get("MemberId");
        return id == null ? "" : id.trim().toUpperCase(Locale.ROOT);
    }

    private Member member(Map<String, String> p) {
        Member m = s.members.get(id(p));
        if (m == null) throw new Fail("Invalid Member ID");
        return m;
    }

    private static String opt(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    private static double number(String v, String err) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            throw new Fail(err);
        }
    }

    /** The first of the given date parameters that is present (dd/MM/yyyy), or null for an open bound. */
    private static LocalDate date(Map<String, String> p, String... keys) {
        for (String k : keys)
            if (!opt(p, k).isEmpty())
                try {
                    return LocalDate.parse(opt(p, k), IN);
                } catch (DateTimeParseException e) {
                    throw new Fail("Invalid Date " + opt(p, k));
                }
        return null;
    }

    private static boolean in(LocalDate d, LocalDate from, LocalDate to) {
        return (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }

    private static int page(Map<String, String> p) {
        try {
            return Math.max(1, Integer.parseInt(opt(p, "pageindex")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static <T> List<T> page(List<T> l, int page) {
        int from = Math.min(l.size(), (page - 1) * PAGE);
        return l.subList(from, Math.min(l.size(), from + PAGE));
    }

    private static String otp() { return String.valueOf(ThreadLocalRandom.current().nextInt(1000, 10000)); }

    private static void sms(Member m, String text) {
        System.out.println("[SMS to " + m.f.get("mobile") + "] " + text);
    }

    static String extension(String fileName, byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return ".png";
        if (b.length > 1 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8) return ".jpg";
        String n = fileName == null ? "" : fileName.toLowerCase(Locale.ROOT);
        return n.matches(".*\\.(png|gif|webp|pdf|jpeg)$") ? n.substring(n.lastIndexOf('.')) : ".jpg";
    }

    static double r2(double v) { return Math.round(v * 100) / 100.0; }

    static String fmt(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null) o.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }
}
