package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the shop server's standard products (commodity/*) and brands (brand/*): each
 * seller's live products with their SKUs and audit records, live brands and brand audit records.
 * Products are made and reviewed on the platform, not in the app: submitProduct, approve and
 * refuse (and approveBrand, refuseBrand) are the plain calls tests and tries use. A Store and
 * registerProducts serve any product kind, so the quick-ship paths can reuse them.
 */
public class ProductPaths {
    /** The standard products (commodity/*). */
    public static final Store COMMODITY = new Store();
    /** seller id -> live brands, newest first. */
    static final Map<String, List<ShopServer.Row>> BRANDS = new HashMap<>();
    /** seller id -> brand audit records (status 0 reviewing, 2 refused), newest first. */
    static final Map<String, List<ShopServer.Row>> BRAND_AUDITS = new HashMap<>();

    static void register(ShopServer server) {
        registerProducts(server, "commodity", COMMODITY);
        server.route("brand/lists", req -> ShopServer.page(rows(BRANDS, req.seller()), req));
        server.route("brand/audit_lists", req -> {
            List<ShopServer.Row> shown = new ArrayList<>();
            for (ShopServer.Row r : rows(BRAND_AUDITS, req.seller())) {
                if (r.get("status").equals(req.getInt("status"))) {
                    shown.add(r);
                }
            }
            return ShopServer.page(shown, req);
        });
        server.route("brand/detail", req -> find(rows(BRANDS, req.seller()), req.get("id"), "品牌不存在"));
        server.route("brand/audit_detail", req -> find(rows(BRAND_AUDITS, req.seller()), req.get("id"), "品牌不存在"));
        server.route("brand/add", req -> {
            ShopServer.Seller s = req.seller();
            ShopServer.Row audit = brandFields(server, req, new ShopServer.Row().with("id", server.newId("ba"))
                    .with("brand_id", ""));
            synchronized (ProductPaths.class) {
                rows(BRAND_AUDITS, s).add(0, audit);
            }
            return null;
        });
        server.route("brand/change", req -> {
            ShopServer.Seller s = req.seller();
            synchronized (ProductPaths.class) {
                List<ShopServer.Row> audits = rows(BRAND_AUDITS, s);
                ShopServer.Row audit = findOrNull(audits, req.get("id"));
                if (audit == null) {
                    find(rows(BRANDS, s), req.get("id"), "品牌不存在");
                    // A change of a live brand is reviewed; the live brand stays until approved.
                    audit = findByBrand(audits, req.get("id"));
                    if (audit == null) {
                        audit = new ShopServer.Row().with("id", server.newId("ba")).with("brand_id", req.get("id"));
                        audits.add(0, audit);
                    }
                }
                brandFields(server, req, audit);
            }
            return null;
        });
        server.route("brand/delete", req -> {
            synchronized (ProductPaths.class) {
                List<ShopServer.Row> brands = rows(BRANDS, req.seller());
                brands.remove(find(brands, req.get("id"), "品牌不存在"));
            }
            return null;
        });
        server.route("brand/cancel_audit", req -> {
            synchronized (ProductPaths.class) {
                List<ShopServer.Row> audits = rows(BRAND_AUDITS, req.seller());
                ShopServer.Row audit = find(audits, req.get("id"), "品牌不存在");
                if (!audit.get("status").equals(0)) {
                    throw new ShopServer.Refuse("该品牌不在审核中");
                }
                audits.remove(audit);
            }
            return null;
        });
    }

    /** Fills a brand audit record from an add or change request; it is then under review. */
    private static ShopServer.Row brandFields(ShopServer server, ShopServer.Req req, ShopServer.Row audit) {
        if (req.get("name").isEmpty()) {
            throw new ShopServer.Refuse("请输入品牌中文名称");
        }
        if (!server.hasImage(req.get("logo_id"))) {
            throw new ShopServer.Refuse("请上传品牌LOGO");
        }
        audit.with("name", req.get("name")).with("name_en", req.get("name_en")).with("content", req.get("content"))
                .with("logo_id", req.get("logo_id")).with("logo_url", ShopServer.imageUrl(req.get("logo_id")))
                .with("status", 0).with("remark", "");
        audit.time = ShopServer.now();
        return audit;
    }

    /** A brand the seller submitted for review, with the logo's bytes stored like an upload. */
    public static synchronized ShopServer.Row submitBrand(ShopServer.Seller seller, String name, String nameEn, String content,
                                                          byte[] logoBytes) {
        String logo = ShopServer.start().storeImage(logoBytes);
        ShopServer.Row audit = new ShopServer.Row().with("id", ShopServer.start().newId("ba")).with("brand_id", "")
                .with("name", name).with("name_en", nameEn).with("content", content).with("logo_id", logo)
                .with("logo_url", ShopServer.imageUrl(logo)).with("status", 0).with("remark", "");
        rows(BRAND_AUDITS, seller).add(0, audit);
        return audit;
    }

    /** The platform approves a brand record: it becomes (or replaces) the live brand. */
    public static synchronized ShopServer.Row approveBrand(ShopServer.Seller seller, String auditId) {
        ShopServer.Row audit = find(rows(BRAND_AUDITS, seller), auditId, "品牌不存在");
        rows(BRAND_AUDITS, seller).remove(audit);
        List<ShopServer.Row> brands = rows(BRANDS, seller);
        ShopServer.Row brand = findOrNull(brands, audit.str("brand_id"));
        if (brand == null) {
            brand = new ShopServer.Row().with("id", ShopServer.start().newId("brand"));
            brands.add(0, brand);
        }
        for (String k : new String[]{"name", "name_en", "content", "logo_id", "logo_url"}) {
            brand.put(k, audit.get(k));
        }
        return brand;
    }

    /** The platform refuses a brand record with a reason. */
    public static synchronized void refuseBrand(ShopServer.Seller seller, String auditId, String remark) {
        find(rows(BRAND_AUDITS, seller), auditId, "品牌不存在").with("status", 2).with("remark", remark);
    }

    /** The seller's brand audit records, newest first. */
    public static synchronized List<ShopServer.Row> brandAudits(ShopServer.Seller seller) {
        return new ArrayList<>(rows(BRAND_AUDITS, seller));
    }

    /** The seller's live brands, newest first. */
    public static synchronized List<ShopServer.Row> brands(ShopServer.Seller seller) {
        return new ArrayList<>(rows(BRANDS, seller));
    }

    // ---- products ----

    /** One product kind's state: per seller, live products and audit records, newest first. */
    public static class Store {
        final Map<String, List<ShopServer.Row>> live = new HashMap<>();
        final Map<String, List<ShopServer.Row>> audits = new HashMap<>();

        /** The seller's live products. */
        public synchronized List<ShopServer.Row> live(ShopServer.Seller seller) {
            return new ArrayList<>(rows(live, seller));
        }

        /** The seller's audit records. */
        public synchronized List<ShopServer.Row> audits(ShopServer.Seller seller) {
            return new ArrayList<>(rows(audits, seller));
        }

        /** Puts a product (see product(...)) under review, as submitted by the seller. */
        public synchronized ShopServer.Row submit(ShopServer.Seller seller, ShopServer.Row product) {
            product.with("id", ShopServer.start().newId("pa")).with("status_id", 0).with("status_name", "审核中")
                    .with("remark", "");
            product.time = ShopServer.now();
            rows(audits, seller).add(0, product);
            return product;
        }

        /** The platform approves an audit record: it becomes a live product on sale. */
        public synchronized ShopServer.Row approve(ShopServer.Seller seller, String auditId) {
            ShopServer.Row audit = find(rows(audits, seller), auditId, "商品不存在");
            rows(audits, seller).remove(audit);
            ShopServer.Row product = new ShopServer.Row();
            product.putAll(audit);
            product.remove("status_id");
            product.remove("status_name");
            product.remove("remark");
            product.with("id", ShopServer.start().newId("p")).with("is_publish", 1);
            rows(live, seller).add(0, product);
            return product;
        }

        /** The platform refuses an audit record with a reason. */
        public synchronized void refuse(ShopServer.Seller seller, String auditId, String remark) {
            find(rows(audits, seller), auditId, "商品不存在").with("status_id", 2).with("status_name", "审核失败")
                    .with("remark", remark);
        }

        synchronized ShopServer.Row product(ShopServer.Seller seller, String id) {
            ShopServer.Row p = findOrNull(rows(live, seller), id);
            return p != null ? p : find(rows(audits, seller), id, "商品不存在");
        }
    }

    /**
     * A product row whose main and only detail image is the image's bytes, stored like an upload,
     * and one SKU per {first, second, price, stock, sold}.
     */
    public static ShopServer.Row product(String name, String brand, byte[] imageBytes, Object[]... skus) {
        ShopServer server = ShopServer.start();
        String image = server.storeImage(imageBytes);
        List<ShopServer.Row> list = new ArrayList<>();
        for (Object[] k : skus) {
            list.add(new ShopServer.Row().with("id", server.newId("sku"))
                    .with("standard_value_first_id", k[0]).with("standard_value_first_name", Seed.standardValueName((String) k[0]))
                    .with("standard_value_second_id", k[1]).with("standard_value_second_name", Seed.standardValueName((String) k[1]))
                    .with("price", ((Number) k[2]).doubleValue()).with("stock_now", k[3]).with("stock_sell", k[4]));
        }
        List<ShopServer.Row> content = new ArrayList<>();
        content.add(server.imageRow(image));
        return sums(new ShopServer.Row().with("name", name).with("brand_info", new ShopServer.Row().with("name", brand))
                .with("image_url", ShopServer.imageUrl(image)).with("content_list", content).with("sku_list", list));
    }

    /** A standard product of the seller, submitted for review. */
    public static ShopServer.Row submitProduct(ShopServer.Seller seller, String name, byte[] imageBytes, Object[]... skus) {
        return COMMODITY.submit(seller, product(name, "品牌" + name, imageBytes, skus));
    }

    /** Registers prefix/lists, audit_lists, detail, audit_detail, sku_lists, publish, cancel_publish, cancel_audit, change_sku over a store. */
    static void registerProducts(ShopServer server, String prefix, Store store) {
        server.route(prefix + "/lists", req -> {
            List<ShopServer.Row> shown = new ArrayList<>();
            for (ShopServer.Row r : store.live(req.seller())) {
                if (r.get("is_publish").equals(req.getInt("is_publish"))) {
                    shown.add(r);
                }
            }
            return ShopServer.page(shown, req);
        });
        server.route(prefix + "/audit_lists", req -> {
            List<ShopServer.Row> shown = new ArrayList<>();
            for (ShopServer.Row r : store.audits(req.seller())) {
                if (r.get("status_id").equals(req.getInt("status"))) {
                    shown.add(r);
                }
            }
            return ShopServer.page(shown, req);
        });
        server.route(prefix + "/detail", req -> find(store.live(req.seller()), req.get("id"), "商品不存在"));
        server.route(prefix + "/audit_detail", req -> find(store.audits(req.seller()), req.get("id"), "商品不存在"));
        server.route(prefix + "/sku_lists", req -> ShopServer.list((List<?>) store.product(req.seller(), req.get("id")).get("sku_list")));
        server.route(prefix + "/publish", req -> publish(store, req, 1));
        server.route(prefix + "/cancel_publish", req -> publish(store, req, 0));
        server.route(prefix + "/cancel_audit", req -> {
            ShopServer.Seller s = req.seller();
            synchronized (store) {
                ShopServer.Row audit = find(rows(store.audits, s), req.get("id"), "商品不存在");
                if (!audit.get("status_id").equals(0)) {
                    throw new ShopServer.Refuse("该商品不在审核中");
                }
                rows(store.audits, s).remove(audit);
            }
            return null;
        });
        server.route(prefix + "/change_sku", req -> {
            ShopServer.Seller s = req.seller();
            JsonArray sent = new JsonParser().parse(req.get("sku_list")).getAsJsonArray();
            synchronized (store) {
                for (JsonElement e : sent) {
                    JsonObject o = e.getAsJsonObject();
                    skuOf(rows(store.live, s), o.get("id").getAsString());
                    if (o.get("price").getAsDouble() <= 0) {
                        throw new ShopServer.Refuse("价格必须大于0");
                    }
                    if (o.get("stock_now").getAsInt() < 0) {
                        throw new ShopServer.Refuse("库存不能小于0");
                    }
                }
                for (JsonElement e : sent) {
                    JsonObject o = e.getAsJsonObject();
                    skuOf(rows(store.live, s), o.get("id").getAsString()).with("price", o.get("price").getAsDouble())
                            .with("stock_now", o.get("stock_now").getAsInt());
                }
                for (ShopServer.Row p : rows(store.live, s)) {
                    sums(p);
                }
            }
            return null;
        });
    }

    private static Object publish(Store store, ShopServer.Req req, int isPublish) {
        ShopServer.Seller s = req.seller();
        synchronized (store) {
            ShopServer.Row p = find(rows(store.live, s), req.get("id"), "商品不存在");
            if (p.get("is_publish").equals(isPublish)) {
                throw new ShopServer.Refuse(isPublish == 1 ? "该商品已上架" : "该商品已下架");
            }
            p.with("is_publish", isPublish);
        }
        return null;
    }

    /** The SKU of that id among the products, or a refusal. */
    private static ShopServer.Row skuOf(List<ShopServer.Row> products, String skuId) {
        for (ShopServer.Row p : products) {
            ShopServer.Row k = findOrNull((List<ShopServer.Row>) p.get("sku_list"), skuId);
            if (k != null) {
                return k;
            }
        }
        throw new ShopServer.Refuse("规格不存在");
    }

    /** Sets a product's price (lowest SKU price), stock and sales from its SKUs. */
    static ShopServer.Row sums(ShopServer.Row p) {
        double price = 0;
        int stock = 0;
        int sold = 0;
        for (ShopServer.Row k : (List<ShopServer.Row>) p.get("sku_list")) {
            double kp = ((Number) k.get("price")).doubleValue();
            price = price == 0 || kp < price ? kp : price;
            stock += ((Number) k.get("stock_now")).intValue();
            sold += ((Number) k.get("stock_sell")).intValue();
        }
        return p.with("price", price).with("stock_now", stock).with("stock_sell", sold);
    }

    // ---- helpers ----

    static synchronized List<ShopServer.Row> rows(Map<String, List<ShopServer.Row>> map, ShopServer.Seller seller) {
        List<ShopServer.Row> list = map.get(seller.id);
        if (list == null) {
            list = new ArrayList<>();
            map.put(seller.id, list);
        }
        return list;
    }

    static ShopServer.Row findOrNull(List<ShopServer.Row> rows, String id) {
        for (ShopServer.Row r : rows) {
            if (r.str("id").equals(id)) {
                return r;
            }
        }
        return null;
    }

    static ShopServer.Row find(List<ShopServer.Row> rows, String id, String refusal) {
        ShopServer.Row r = findOrNull(rows, id);
        if (r == null) {
            throw new ShopServer.Refuse(refusal);
        }
        return r;
    }

    private static ShopServer.Row findByBrand(List<ShopServer.Row> audits, String brandId) {
        for (ShopServer.Row r : audits) {
            if (r.str("brand_id").equals(brandId)) {
                return r;
            }
        }
        return null;
    }
}
