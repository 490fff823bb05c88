/*
 * Stand-in for the app's server, used for tests and local runs: the stored state (seeded from
 * stubs/seed.json) and the reply of every endpoint of ../shared/server-contract.md.
 */
package stubserver;

import com.google.gson.Gson;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Tables of rows (column name to string value). Replies carry exactly the JSON keys of the app's
 * model classes; rows may hold more (kind, USER_CODE, RECCE_CERT, STATUS on jobs).
 */
class StubData {

    /** The tables of seed.json; Gson fills them by name. */
    static class Tables {
        List<Map<String, String>> users, clients, categories, subCategories, productMaster;
        List<Map<String, String>> jobs, forms, products, jobMappings, clientForms;
    }

    static final String[] USER = {"USER_CODE", "PASSWORD", "ROLE_CODE"};
    static final String[] PROFILE = {"FIRST_NAME", "LAST_NAME", "DOB", "GENDER", "EMAIL_ID", "MOBILE_NO", "ROLE_CODE"};
    static final String[] CLIENT = {"CLIENT_CODE", "CLIENT_NAME", "NO_RECCE"};
    static final String[] JOB = {"ID", "JOB_ID", "DISTRIBUTER_NAME", "STORE", "STORE_NO", "JOB_ADDR", "CATEGORY_SEG",
            "OWNER_CONTACT", "TOWN", "LATITIUDE", "LONGITUDE", "PRODUCT_CODE", "PRODUCT_CATEGORY", "SUB_CATEGORY",
            "CLIENT_CODE", "CURRENT_STATUS", "CURRENT_STATUS_DATE", "CREATED_DATE", "IMG_PATH"};
    static final String[] FORM = {"ID", "USER_CODE", "JOB_SUB_ID", "PROD_CATEGORY", "PROD_SUBCATEGORY", "PRODUCT",
            "WIDTH", "HEIGHT", "MEASURE_TYPE", "MEASURE_TYPE1", "NO_QTY", "RECCE_CERT", "STATUS", "REMARKS",
            "LATITUDE", "LONGITUDE", "IMG_PATH"};
    /** model.JobDetails: FORM without ID. */
    static final String[] SUBMITTED_FORM = Arrays.copyOfRange(FORM, 1, FORM.length);
    static final String[] PRODUCT = {"ID", "JOB_ID", "JOB_SUB_ID", "PROD_CATEGORY", "PROD_SUBCATEGORY", "PRODUCT",
            "WIDTH", "HEIGHT", "MEASURE_TYPE", "MEASURE_TYPE1", "LATITUDE", "LONGITUDE", "FABRIC_QTY", "FABRIC_CERT",
            "RECCE_CERT", "DESIGN_IMAGE", "FABRIC_REMARK", "IMG_PATH", "CATEGORY_NAME", "SUBCATEGORY_NAME",
            "CLIENT_CODE", "PRODUCT_NAME", "CLIENT_NAME", "JOB_ADDR", "STORE", "FABRIC_IMAGE"};
    static final String[] CATEGORY = {"CATEGORY_ID", "CATEGORY_NAME", "CREATED_BY", "CREATED_DATE"};
    static final String[] SUB_CATEGORY = {"SUBCATEGORY_ID", "CATEGORY_ID", "SUBCATEGORY_NAME", "CREATED_BY", "CREATED_DATE"};
    static final String[] CATALOGUE = {"PRODUCT_ID", "SUBCATEGORY_ID", "CATEGORY_ID", "PRODUCT_NAME", "HSN_CODE", "CGST",
            "SGST", "IGST", "ACTIVE_FLAG", "CREATED_BY", "CREATED_DATE"};
    static final String[] MAPPING = {"JOB_ID", "USER_NAME", "CLIENT_CODE", "CLIENT_NAME"};
    /** CURRENT_STATUS values that take a job off the open lists (submitJob.php / SubmitFJobs.php). */
    static final List<String> DONE = Arrays.asList("recce_submit", "recce_re_submit", "fabrication_done");

    final Tables t;
    final File uploads;

    StubData(File seed, File uploads) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(seed), StandardCharsets.UTF_8)) {
            t = new Gson().fromJson(r, Tables.class);
        }
        this.uploads = uploads;
        for (Map<String, String> j : t.jobs) {
            seedPicture(j.get("ID"), "Certificate/" + j.get("RECCE_CERT"));
        }
        for (Map<String, String> f : t.forms) {
            for (String name : names(f.get("IMG_PATH"))) seedPicture(f.get("JOB_SUB_ID"), name);
        }
        // The fabricator screens load the recce certificate both beside the photos and under Certificate/.
        for (Map<String, String> p : t.products) {
            String id = p.get("JOB_SUB_ID");
            seedPicture(id, p.get("DESIGN_IMAGE"));
            seedPicture(id, p.get("RECCE_CERT"));
            seedPicture(id, "Certificate/" + p.get("FABRIC_CERT"));
            for (String name : names(p.get("IMG_PATH") + "," + p.get("FABRIC_IMAGE"))) seedPicture(id, name);
        }
    }

    /** The reply to one call, {@code call} being the last path segment (e.g. "login.php"). */
    synchronized Map<String, Object> reply(String call, Map<String, String> p, String host) throws IOException {
        String user = p.get("usercode");
        switch (call) {
            case "login.php": {
                Map<String, String> u = find(t.users, "USER_CODE", user);
                if (u == null || !u.get("PASSWORD").equals(p.get("password"))) return fail("Invalid username or password");
                Map<String, Object> r = message("1", "Login successful");
                r.put("UserDetails", list(pick(u, USER)));
                return r;
            }
            case "frgt_password.php": {
                Map<String, String> u = find(t.users, "USER_CODE", user);
                if (u == null) return fail("Invalid username");
                if (!u.get("EMAIL_ID").equalsIgnoreCase(String.valueOf(p.get("emailid")))) {
                    return fail("Email id does not match our records");
                }
                return message("1", "Password sent to your email id");
            }
            case "profile.php": {
                Map<String, String> u = find(t.users, "USER_CODE", user);
                return u == null ? fail("Invalid username") : ok("user", list(pick(u, PROFILE)));
            }
            case "updateprofile.php":
                return updateProfile(find(t.users, "USER_CODE", user), p.get("field_to_update"), p.get("data"), p.get("old_pass"));
            case "getClients.php":
                return clients(user, "recce");
            case "getClients_F.php":
                return clients(user, "fabric");
            case "getRecceRevisitClient.php":
                return clients(user, "revisit");
            case "getClientsSales.php":
                return clients(user, "sales");
            case "getDashBoardCount.php":
            case "getDashBoardCount_F.php":
            case "getDashBoardCount_FR.php":
                return counts(user);
            case "getJobs.php": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (Map<String, String> m : t.jobMappings) {
                    if (!m.get("USER_CODE").equals(user)) continue;
                    Map<String, String> row = new LinkedHashMap<>(m);
                    row.put("USER_NAME", user);
                    row.put("CLIENT_NAME", value(t.clients, "CLIENT_CODE", m.get("CLIENT_CODE"), "CLIENT_NAME"));
                    rows.add(pick(row, MAPPING));
                }
                return ok("JobMapping", rows);
            }
            case "getRecceJobs.php":
                return openJobs(user, "recce", p.get("client_code"), null);
            case "getFabricJobs.php":
                return openJobs(user, "fabric", p.get("client_code"), null);
            case "getReceeRevisitJobs.php":
                return openJobs(user, "revisit", p.get("client_code"), null);
            case "getSalesJobs.php":
                return openJobs(user, "sales", p.get("client_code"), null);
            case "getRecceRevisitFilter.php":
                return openJobs(user, "revisit", p.get("client_code"), String.valueOf(p.get("town")));
            case "getSalesJobsFilter.php":
                return openJobs(user, "sales", p.get("client_code"), String.valueOf(p.get("town")));
            case "getSubmittedJobs.php":
                return submittedJobs(user, false);
            case "getSubmittedF.php":
                return submittedJobs(user, true);
            case "getSubJobDetails.php":
                return forms(p.get("ID"), null, SUBMITTED_FORM);
            case "getRecceRevisitJobDetails.php":
                return forms(p.get("JOB_SUB_ID"), null, FORM);
            case "getJobDetails.php":
                return forms(p.get("JOB_SUB_ID"), String.valueOf(p.get("JOB_DETAILS_ID")), FORM);
            case "getSalesJobDetails.php":
                return forms(p.get("job_sub_id"), null, FORM);
            case "getSubJobDetailsF.php":
            case "getProductsDetails.php":
                return products(p.get("ID"));
            case "insertJobMaster.php":
                return insertJobMaster(p);
            case "insertJobDetails.php":
            case "insertNewRecceJobDetails.php":
                return insertForm(p);
            case "updateJobDetails.php": {
                Map<String, String> f = find(t.forms, "ID", p.get("ID"));
                if (f == null) return fail("Unknown form");
                copy(p, f, "PRODUCT_CATEGORY", "PROD_CATEGORY", "PRODUCT_SUBCATEGORY", "PROD_SUBCATEGORY",
                        "PRODUCT_NAME", "PRODUCT", "WIDTH", "WIDTH", "HEIGHT", "HEIGHT", "MEASURE_TYPE", "MEASURE_TYPE",
                        "MEASURE_TYPE1", "MEASURE_TYPE1", "NO_QTY", "NO_QTY", "STATUS", "STATUS", "REMARKS", "REMARKS");
                return message("1", "Form updated successfully");
            }
            case "deleteForm.php": {
                Map<String, String> f = find(t.forms, "ID", p.get("ID"));
                if (f == null || !f.get("JOB_SUB_ID").equals(p.get("JOB_SUB_ID"))) return fail("Unknown form");
                t.forms.remove(f);
                return message("1", "Form deleted successfully");
            }
            case "updateStatus.php": {
                Map<String, String> j = find(t.jobs, "ID", p.get("JOB_SUB_ID"));
                if (j == null) return fail("Unknown job");
                j.put("STATUS", String.valueOf(p.get("STATUS")));
                return message("1", "Status updated successfully");
            }
            case "updateRecceCert.php": {
                Map<String, String> j = find(t.jobs, "ID", p.get("JOB_SUB_ID"));
                if (j == null || p.get("RECCE_CERT") == null) return fail("Unknown job");
                j.put("RECCE_CERT", p.get("RECCE_CERT"));
                for (Map<String, String> f : t.forms) {
                    if (f.get("JOB_SUB_ID").equals(j.get("ID"))) f.put("RECCE_CERT", p.get("RECCE_CERT"));
                }
                return message("1", "Certificate updated successfully");
            }
            case "getRecceImage.php": {
                Map<String, String> j = find(t.jobs, "ID", p.get("JOB_SUB_ID"));
                if (j == null || j.get("RECCE_CERT").isEmpty()) return fail("No certificate for this job");
                Map<String, Object> r = message("1", "");
                r.put("INSERTED_ID", j.get("RECCE_CERT"));
                return r;
            }
            case "imagePush.php":
            case "imagePushF.php":
                return storePicture(p.get("ID"), p.get("IMAGE_NAME"), p.get("ENCODED_IMAGE"), p.get("SOURCE"));
            case "insertRecceImage.php":
                return addName(find(t.forms, "ID", p.get("JOB_DETAILS_ID")), "IMG_PATH", p.get("JOB_SUB_ID"), p.get("img"));
            case "insertFabricImage.php":
                return addName(find(t.products, "ID", p.get("JOB_DETAILS_ID")), "FABRIC_IMAGE", p.get("JOB_SUB_ID"), p.get("img"));
            case "deleteImages.php": {
                Map<String, String> f = find(t.forms, "ID", p.get("JOB_DETAILS_ID"));
                String name = p.get("IMG_PATH");
                List<String> rest = f == null ? new ArrayList<String>() : names(f.get("IMG_PATH"));
                if (!rest.remove(name)) return fail("No such image");
                f.put("IMG_PATH", String.join(",", rest));
                new File(uploads, "uploads/" + f.get("JOB_SUB_ID") + "/" + name).delete();
                return message("1", "Image deleted successfully");
            }
            case "updateFabricJob.php": {
                Map<String, String> pr = find(t.products, "ID", p.get("ID"));
                if (pr == null) return fail("Unknown product");
                copy(p, pr, "QTY", "FABRIC_QTY", "REMARK", "FABRIC_REMARK", "FABRIC_CERT", "FABRIC_CERT");
                return message("1", "Product updated successfully");
            }
            case "submitJob.php":
            case "SubmitFJobs.php": {
                Map<String, String> j = find(t.jobs, "ID", p.get("JOB_SUB_ID"));
                if (j == null || p.get("CURRENT_STATUS") == null) return fail("Unknown job");
                copy(p, j, "CURRENT_STATUS", "CURRENT_STATUS", "LATITUDE", "LATITIUDE", "LONGITUDE", "LONGITUDE",
                        "JOB_ADDR", "JOB_ADDR");
                j.put("CURRENT_STATUS_DATE", now());
                return message("1", "Job submitted successfully");
            }
            case "getCategory.php":
                return ok("Pro_Cat_details", all(t.categories, CATEGORY));
            case "getSubCategory.php":
                return ok("Pro_SubCat_details", all(t.subCategories, SUB_CATEGORY));
            case "getProductMaster.php":
                return ok("ProductDetails", all(t.productMaster, CATALOGUE));
            case "getLatestId.php": {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("ID", String.valueOf(nextId(t.forms) - 1));
                return ok("LatestID", list(row));
            }
            case "getDownloadForms.php": {
                String role = p.get("rolecode");
                List<Map<String, String>> rows = new ArrayList<>();
                for (Map<String, String> f : t.clientForms) {
                    if (!f.get("ROLE_CODE").equalsIgnoreCase(String.valueOf(role))) continue;
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("CLIENT_NAME", f.get("CLIENT_NAME"));
                    row.put("CLIENT_FORM", "http://" + host + "/forms/" + f.get("FILE"));
                    row.put("ROLE_CODE", f.get("ROLE_CODE"));
                    rows.add(row);
                }
                return ok("ClientForms", rows);
            }
            default:
                return fail("Unknown request " + call);
        }
    }

    /**
     * The bytes of a GET path: a client form (.../forms/<file>, from stubs/forms/ or drawn), or a
     * stored picture for any path with .../uploads/<ID>/... or .../files/<ID>/...; null when none.
     */
    synchronized byte[] file(String[] seg) throws IOException {
        int n = seg.length;
        if (Arrays.asList(seg).contains("..")) return null;
        if (n >= 2 && seg[n - 2].equals("forms")) {
            File f = new File("stubs/forms", seg[n - 1]);
            if (f.isFile()) return read(f);
            return find(t.clientForms, "FILE", seg[n - 1]) == null ? null : picture(seg[n - 1]);
        }
        for (int i = n - 3; i >= 0; i--) {
            if (seg[i].equals("uploads") || seg[i].equals("files")) {
                File f = new File(uploads, "uploads/" + String.join("/", Arrays.copyOfRange(seg, i + 1, n)));
                return f.isFile() ? read(f) : null;
            }
        }
        return null;
    }

    private Map<String, Object> updateProfile(Map<String, String> u, String field, String data, String oldPass) {
        if (u == null) return fail("Invalid username");
        String[] fields = {"fname", "FIRST_NAME", "lname", "LAST_NAME", "mobile", "MOBILE_NO", "gender", "GENDER",
                "dob", "DOB", "email", "EMAIL_ID", "password", "PASSWORD"};
        for (int i = 0; i < fields.length; i += 2) {
            if (!fields[i].equals(field)) continue;
            if (data == null || data.isEmpty()) return fail("Please enter a value");
            if (field.equals("password") && !u.get("PASSWORD").equals(oldPass)) return fail("Old password is incorrect");
            u.put(fields[i + 1], data);
            return message("1", field.equals("password") ? "Password changed successfully" : "Profile updated successfully");
        }
        return fail("Unknown field " + field);
    }

    /** The user's clients that have open jobs of this kind, NO_RECCE being their number. */
    private Map<String, Object> clients(String user, String kind) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> c : t.clients) {
            int count = 0;
            for (Map<String, String> j : t.jobs) {
                if (j.get("USER_CODE").equals(user) && j.get("kind").equals(kind)
                        && j.get("CLIENT_CODE").equals(c.get("CLIENT_CODE")) && !done(j)) count++;
            }
            if (count == 0) continue;
            Map<String, String> row = new LinkedHashMap<>(c);
            row.put("NO_RECCE", String.valueOf(count));
            rows.add(pick(row, CLIENT));
        }
        return ok("ClientDetails", rows);
    }

    /** Counts of the user's jobs per STATUS_NAME read by the three dashboards. */
    private Map<String, Object> counts(String user) {
        if (find(t.users, "USER_CODE", user) == null) return fail("Invalid username");
        int recce = 0, newRecce = 0, revisit = 0, recceDone = 0, fabric = 0, fabricDone = 0;
        for (Map<String, String> j : t.jobs) {
            if (!j.get("USER_CODE").equals(user)) continue;
            String kind = j.get("kind");
            if (kind.equals("new")) newRecce++;
            if (kind.equals("fabric")) {
                if (done(j)) fabricDone++; else fabric++;
            } else if (done(j)) {
                recceDone++;
            } else if (kind.equals("recce") || kind.equals("sales")) {
                recce++;
            } else if (kind.equals("revisit")) {
                revisit++;
            }
        }
        String[] names = {"RECCE", "NEW RECCE", "RECCE_REVISIT", "RECCE_SUBMITTED", "SUBMITTED", "FABRIC", "FABRIC_SUBMITTED"};
        int[] values = {recce, newRecce, revisit, recceDone, recceDone + fabricDone, fabric, fabricDone};
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("STATUS_NAME", names[i]);
            row.put("NO_OF_RECCE", String.valueOf(values[i]));
            rows.add(row);
        }
        return ok("COUNT", rows);
    }

    /** The user's open jobs of this kind for the client, TOWN starting with {@code town} when given. */
    private Map<String, Object> openJobs(String user, String kind, String client, String town) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> j : t.jobs) {
            if (j.get("USER_CODE").equals(user) && j.get("kind").equals(kind) && j.get("CLIENT_CODE").equals(client)
                    && !done(j) && (town == null || j.get("TOWN").toLowerCase().startsWith(town.toLowerCase()))) {
                rows.add(pick(j, JOB));
            }
        }
        return ok("JobDetails", rows);
    }

    private Map<String, Object> submittedJobs(String user, boolean fabric) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> j : t.jobs) {
            if (j.get("USER_CODE").equals(user) && done(j) && j.get("kind").equals("fabric") == fabric) {
                rows.add(pick(j, JOB));
            }
        }
        return ok("JobDetails", rows);
    }

    /** The job's forms, only the one with ID {@code formId} when given. */
    private Map<String, Object> forms(String jobId, String formId, String[] keys) {
        if (find(t.jobs, "ID", jobId) == null) return fail("Unknown job");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> f : t.forms) {
            if (f.get("JOB_SUB_ID").equals(jobId) && (formId == null || f.get("ID").equals(formId))) rows.add(pick(f, keys));
        }
        return ok("JobDetails", rows);
    }

    /** The fabric job's products with the names of their codes, the job's and its client's. */
    private Map<String, Object> products(String jobId) {
        Map<String, String> j = find(t.jobs, "ID", jobId);
        if (j == null) return fail("Unknown job");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> pr : t.products) {
            if (!pr.get("JOB_SUB_ID").equals(jobId)) continue;
            Map<String, String> row = new LinkedHashMap<>(pr);
            for (String k : new String[]{"JOB_ID", "CLIENT_CODE", "JOB_ADDR", "STORE"}) row.put(k, j.get(k));
            row.put("CLIENT_NAME", value(t.clients, "CLIENT_CODE", j.get("CLIENT_CODE"), "CLIENT_NAME"));
            row.put("CATEGORY_NAME", value(t.categories, "CATEGORY_ID", pr.get("PROD_CATEGORY"), "CATEGORY_NAME"));
            row.put("SUBCATEGORY_NAME", value(t.subCategories, "SUBCATEGORY_ID", pr.get("PROD_SUBCATEGORY"), "SUBCATEGORY_NAME"));
            row.put("PRODUCT_NAME", value(t.productMaster, "PRODUCT_ID", pr.get("PRODUCT"), "PRODUCT_NAME"));
            rows.add(pick(row, PRODUCT));
        }
        return ok("ProductDetails", rows);
    }

    /** A new recce created on site: a job of kind "new" for the client the job id is mapped to. */
    private Map<String, Object> insertJobMaster(Map<String, String> p) {
        Map<String, String> mapping = find(t.jobMappings, "JOB_ID", p.get("JOB_ID"));
        if (mapping == null) return fail("Unknown job id");
        Map<String, String> j = pick(new LinkedHashMap<String, String>(), JOB);
        j.put("ID", String.valueOf(nextId(t.jobs)));
        j.put("kind", "new");
        j.put("USER_CODE", "");
        j.put("RECCE_CERT", "");
        j.put("STATUS", "");
        copy(p, j, "JOB_ID", "JOB_ID", "USER_CODE", "USER_CODE", "STORE", "STORE", "JOB_ADDR", "JOB_ADDR",
                "CONTACT_NO", "OWNER_CONTACT", "LATITUDE", "LATITIUDE", "LONGITUDE", "LONGITUDE");
        j.put("CLIENT_CODE", mapping.get("CLIENT_CODE"));
        j.put("CURRENT_STATUS", "New_Recce");
        j.put("CURRENT_STATUS_DATE", now());
        j.put("CREATED_DATE", now());
        t.jobs.add(j);
        return inserted("Job created successfully", j.get("ID"));
    }

    /** insertJobDetails.php (USER_CODE, LATITUDE, LONGITUDE) and insertNewRecceJobDetails.php (CREATED_BY). */
    private Map<String, Object> insertForm(Map<String, String> p) {
        Map<String, String> j = find(t.jobs, "ID", p.get("JOB_SUB_ID"));
        if (j == null) return fail("Unknown job");
        Map<String, String> f = pick(new LinkedHashMap<String, String>(), FORM);
        f.put("ID", String.valueOf(nextId(t.forms)));
        copy(p, f, "CREATED_BY", "USER_CODE", "USER_CODE", "USER_CODE", "JOB_SUB_ID", "JOB_SUB_ID",
                "PRODUCT_CATEGORY", "PROD_CATEGORY", "PRODUCT_SUBCATEGORY", "PROD_SUBCATEGORY", "PRODUCT_NAME", "PRODUCT",
                "WIDTH", "WIDTH", "HEIGHT", "HEIGHT", "MEASURE_TYPE", "MEASURE_TYPE", "MEASURE_TYPE1", "MEASURE_TYPE1",
                "NO_QTY", "NO_QTY", "RECCE_CERT", "RECCE_CERT", "STATUS", "STATUS", "REMARKS", "REMARKS",
                "LATITUDE", "LATITUDE", "LONGITUDE", "LONGITUDE");
        t.forms.add(f);
        if (!f.get("RECCE_CERT").isEmpty()) j.put("RECCE_CERT", f.get("RECCE_CERT"));
        return inserted("Form saved successfully", f.get("ID"));
    }

    /** imagePush.php: the picture goes to uploads/<ID>/<name>, a certificate to uploads/<ID>/Certificate/<name>. */
    private Map<String, Object> storePicture(String id, String name, String encoded, String source) throws IOException {
        if (!plainName(id) || !plainName(name) || encoded == null) return fail("Image not received");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(encoded);
        } catch (IllegalArgumentException e) {
            return fail("Image could not be decoded");
        }
        File dir = new File(uploads, "uploads/" + id + ("cert".equalsIgnoreCase(source) ? "/Certificate" : ""));
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(bytes);
        }
        return inserted("Image uploaded successfully", name);
    }

    /** Records a picture name in the row's comma list (IMG_PATH of a form, FABRIC_IMAGE of a product). */
    private Map<String, Object> addName(Map<String, String> row, String column, String jobId, String name) {
        if (row == null || !row.get("JOB_SUB_ID").equals(jobId) || name == null) return fail("Unknown form");
        List<String> list = names(row.get(column));
        if (!list.contains(name)) list.add(name);
        row.put(column, String.join(",", list));
        return message("1", "Image saved successfully");
    }

    /** The names of a comma list; "" and "0" hold none. */
    private static List<String> names(String list) {
        List<String> names = new ArrayList<>();
        for (String s : String.valueOf(list).split(",")) {
            if (!s.trim().isEmpty() && !s.trim().equals("0") && !s.trim().equals("null")) names.add(s.trim());
        }
        return names;
    }

    /** Copies request fields to row columns, given as (field, column) pairs; absent fields are skipped. */
    private static void copy(Map<String, String> from, Map<String, String> to, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            if (from.get(pairs[i]) != null) to.put(pairs[i + 1], from.get(pairs[i]));
        }
    }

    private static boolean done(Map<String, String> job) {
        return DONE.contains(job.get("CURRENT_STATUS").toLowerCase());
    }

    private static boolean plainName(String s) {
        return s != null && !s.isEmpty() && !s.contains("/") && !s.contains("\\") && !s.equals("..");
    }

    static Map<String, String> find(List<Map<String, String>> rows, String column, String value) {
        for (Map<String, String> row : rows) {
            if (row.get(column) != null && row.get(column).equals(value)) return row;
        }
        return null;
    }

    private static String value(List<Map<String, String>> rows, String column, String value, String wanted) {
        Map<String, String> row = find(rows, column, value);
        return row == null ? "" : row.get(wanted);
    }

    private static int nextId(List<Map<String, String>> rows) {
        int max = 0;
        for (Map<String, String> row : rows) max = Math.max(max, Integer.parseInt(row.get("ID")));
        return max + 1;
    }

    /** The row with exactly these keys, "" for a missing value. */
    private static Map<String, String> pick(Map<String, String> row, String[] keys) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String k : keys) out.put(k, row.get(k) == null ? "" : row.get(k));
        return out;
    }

    private static List<Map<String, String>> all(List<Map<String, String>> rows, String[] keys) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : rows) out.add(pick(row, keys));
        return out;
    }

    private static List<Map<String, String>> list(Map<String, String> row) {
        List<Map<String, String>> out = new ArrayList<>();
        out.add(row);
        return out;
    }

    private static Map<String, Object> ok(String key, List<Map<String, String>> rows) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", "1");
        r.put(key, rows);
        return r;
    }

    private static Map<String, Object> message(String success, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", success);
        r.put("message", message);
        return r;
    }

    static Map<String, Object> fail(String message) {
        return message("0", message);
    }

    private static Map<String, Object> inserted(String message, String id) {
        Map<String, Object> r = message("1", message);
        r.put("INSERTED_ID", id);
        return r;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Writes a drawn picture for a seeded name (path under uploads/<jobId>/) unless the file exists. */
    private void seedPicture(String jobId, String path) throws IOException {
        if (path == null || path.isEmpty() || path.endsWith("/")) return;
        File f = new File(uploads, "uploads/" + jobId + "/" + path);
        if (f.exists()) return;
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(picture(f.getName()));
        }
    }

    /** A small plain picture, PNG or JPEG by the name's extension, its colour taken from the name. */
    static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xffffff));
        g.fillRect(0, 0, 160, 120);
        g.setColor(Color.WHITE);
        g.fillRect(20, 20, 120, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, name.toLowerCase().endsWith(".png") ? "png" : "jpg", out);
        return out.toByteArray();
    }

    static byte[] read(File f) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(f)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
