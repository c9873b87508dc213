// Stand-in for this app's web service, written from the app's callers (not from the real
// service): the in-memory data store with the seed a fresh start needs.
package stub;

import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Store {

    /** Profile keys, spelled as the app's Registration model (Gson maps them by field name). */
    static final String[] PROFILE = {"nameprefix", "membername", "careoftitle", "CareOfName", "dob", "Sex",
            "Address", "City", "State", "PinCode", "mobile", "Phones", "Email", "country", "Profession",
            "MStatus", "NName", "NRelation", "NDOB", "BankName", "BranchName", "AcNo", "IFSC", "PanNo",
            "addressProof", "epin"};
    static final String OPENING = "Opening balance";

    static class Member {
        String id, password, leg = "", otp, profileOtp, regid;
        int msrno;
        Member sponsor, parent, left, right;
        LocalDate doj;
        final Map<String, String> f = new LinkedHashMap<>();
        /** KYC image paths by upload type: photo, address, cheque, pan. */
        final Map<String, String> kyc = new HashMap<>();

        String name() { return f.get("membername"); }
    }

    static class Entry {
        String memberId, wallet, type, desc, other;
        double amount;
        LocalDate date;
    }

    static class Product {
        String code, name, hsn;
        double dp, mrp, pv, bv, gst;
    }

    static class Franchise {
        int code;
        String name, state;
    }

    static class Bill {
        String invoiceId, refId, memberId, status = "Pending", paymentId = "";
        LocalDate date, paidDate;
        double total, discount, net, pv, bv;
        int godown;
    }

    static class Complaint {
        int id, token;
        String memberId, text, reply = "";
        LocalDate date;
    }

    final Map<String, Member> members = new LinkedHashMap<>();
    final List<Entry> ledger = new ArrayList<>();
    final Map<String, Product> products = new LinkedHashMap<>();
    final List<Franchise> franchises = new ArrayList<>();
    final Map<String, Bill> bills = new LinkedHashMap<>();
    final List<Complaint> complaints = new ArrayList<>();
    final List<Map<String, String>> fundRequests = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, List<String>> cities = new LinkedHashMap<>();
    final List<String> banks = Arrays.asList("State Bank of India", "HDFC Bank", "ICICI Bank", "Axis Bank",
            "Punjab National Bank", "Bank of Baroda", "Canara Bank", "Kotak Mahindra Bank");
    final List<String[]> news = new ArrayList<>();
    int nextMsrno = 100001, nextInvoice = 1, nextComplaint = 1, nextTxn = 1, nextFile = 1;

    Store() {
        LocalDate today = LocalDate.now();
        cities.put("Maharashtra", Arrays.asList("Mumbai", "Pune", "Nagpur", "Nashik"));
        cities.put("Karnataka", Arrays.asList("Bengaluru", "Mysuru", "Hubballi"));
        cities.put("Gujarat", Arrays.asList("Ahmedabad", "Surat", "Vadodara"));
        cities.put("Delhi", Arrays.asList("New Delhi"));
        cities.put("Tamil Nadu", Arrays.asList("Chennai", "Coimbatore", "Madurai"));
        cities.put("Uttar Pradesh", Arrays.asList("Lucknow", "Kanpur", "Varanasi"));
        cities.put("Rajasthan", Arrays.asList("Jaipur", "Jodhpur", "Udaipur"));
        cities.put("West Bengal", Arrays.asList("Kolkata", "Howrah"));

        franchise(1, "Franchise Pune", "Maharashtra");
        franchise(2, "Franchise Mumbai", "Maharashtra");
        franchise(3, "Franchise Bengaluru", "Karnataka");
        franchise(4, "Franchise New Delhi", "Delhi");

        product("P001", "Extra Virgin Olive Oil 1L", "1509", 650, 750, 20, 20, 5);
        product("P002", "Aloe Vera Gel 200ml", "3304", 250, 299, 8, 8, 18);
        product("P003", "Herbal Shampoo 300ml", "3305", 180, 220, 5, 5, 18);
        product("P004", "Green Tea 100g", "0902", 300, 350, 10, 10, 5);
        product("P005", "Protein Powder 500g", "2106", 1200, 1450, 40, 40, 18);

        news.add(new String[]{Api.DF.format(today), "<b>New launch:</b> Protein Powder 500g is now available at all franchises."});
        news.add(new String[]{Api.DF.format(today.minusDays(7)), "Upload your KYC documents to receive payouts without delay."});
        news.add(new String[]{Api.DF.format(today.minusDays(30)), "Welcome! Monthly leadership meeting on the first Sunday of every month."});

        Member m = newMember("123456", LocalDate.of(2019, 4, 1));
        String[] v = {"Mr.", "Ravi Kumar Sharma", "S/O", "Suresh Sharma", "15/08/1985", "Male",
                "12, Olive Residency, Baner Road", "Pune", "Maharashtra", "411045", "9876543210", "",
                "ravi.sharma@example.com", "India", "Business", "Married", "Sunita Sharma", "Spouse", "20/02/1988",
                "State Bank of India", "Baner, Pune", "30123456789", "SBIN0012345", "ABCPS1234K", "", ""};
        for (int i = 0; i < PROFILE.length; i++) m.f.put(PROFILE[i], v[i]);
        post(m.id, "W", "Cr", 1500, OPENING, m.id);
        post(m.id, "P", "Cr", 2500, OPENING, m.id);
    }

    private void franchise(int code, String name, String state) {
        Franchise f = new Franchise();
        f.code = code; f.name = name; f.state = state;
        franchises.add(f);
    }

    private void product(String code, String name, String hsn, double dp, double mrp, double pv, double bv, double gst) {
        Product p = new Product();
        p.code = code; p.name = name; p.hsn = hsn; p.dp = dp; p.mrp = mrp; p.pv = pv; p.bv = bv; p.gst = gst;
        products.put(code, p);
    }

    Member newMember(String password, LocalDate doj) {
        Member m = new Member();
        m.msrno = nextMsrno++;
        m.id = "OT" + m.msrno;
        m.password = password;
        m.doj = doj;
        for (String k : PROFILE) m.f.put(k, "");
        members.put(m.id, m);
        return m;
    }

    /** Places m under sponsor at the bottom of the given leg: the extreme left/right descendant's free slot. */
    void place(Member m, Member sponsor, String leg) {
        Member cur = sponsor;
        while (child(cur, leg) != null) cur = child(cur, leg);
        if ("L".equals(leg)) cur.left = m; else cur.right = m;
        m.parent = cur;
        m.sponsor = sponsor;
        m.leg = leg;
    }

    static Member child(Member m, String leg) { return "L".equals(leg) ? m.left : m.right; }

    void post(String memberId, String wallet, String type, double amount, String desc, String other) {
        Entry e = new Entry();
        e.memberId = memberId; e.wallet = wallet; e.type = type; e.amount = amount; e.desc = desc; e.other = other;
        e.date = LocalDate.now();
        ledger.add(e);
    }

    double balance(Member m, String wallet) {
        double b = 0;
        for (Entry e : ledger)
            if (e.memberId.equals(m.id) && e.wallet.equals(wallet)) b += "Cr".equals(e.type) ? e.amount : -e.amount;
        return Api.r2(b);
    }

    /** root and everything below it in the binary tree, breadth first; empty for null. */
    static List<Member> team(Member root) {
        List<Member> out = new ArrayList<>();
        Deque<Member> q = new ArrayDeque<>();
        if (root != null) q.add(root);
        while (!q.isEmpty()) {
            Member m = q.poll();
            out.add(m);
            if (m.left != null) q.add(m.left);
            if (m.right != null) q.add(m.right);
        }
        return out;
    }

    /** Members exactly n levels below root in the binary tree. */
    static List<Member> level(Member root, int n) {
        List<Member> cur = new ArrayList<>();
        cur.add(root);
        for (int i = 0; i < n; i++) {
            List<Member> next = new ArrayList<>();
            for (Member m : cur) {
                if (m.left != null) next.add(m.left);
                if (m.right != null) next.add(m.right);
            }
            cur = next;
        }
        return cur;
    }

    /** PV (or BV) of the paid bills of the given members. */
    double volume(List<Member> who, boolean bv) {
        double v = 0;
        for (Member m : who)
            for (Bill b : bills.values())
                if (b.memberId.equals(m.id) && "Paid".equals(b.status)) v += bv ? b.bv : b.pv;
        return Api.r2(v);
    }

    /** Date of the member's first paid bill, or null while the member has bought nothing. */
    LocalDate paidDate(Member m) {
        LocalDate d = null;
        for (Bill b : bills.values())
            if (b.memberId.equals(m.id) && "Paid".equals(b.status) && (d == null || b.paidDate.isBefore(d))) d = b.paidDate;
        return d;
    }

    int active(List<Member> who) {
        int n = 0;
        for (Member m : who) if (paidDate(m) != null) n++;
        return n;
    }
}
