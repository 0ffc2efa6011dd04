// Stands in for the app's backend, which can't be had: the state (held in memory, loaded from seed.json)
// and one handler for each ApiService path the app calls. Every reply is computed from the state and the request.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.stream.Collectors;

class Backend {

    static final int OK = 200, REFUSED = 500, TOKEN_EXPIRED = 1006;
    static final int DEFAULT_PAGE_SIZE = 10;

    static class User {
        String mobile, token, userId, userCode, userName, avatar, gender, realName, idCard, aliName, aliAccount, invitedId;
        String userState = "1";
        int authState;
        long integral;
        BigDecimal balance = BigDecimal.ZERO, total = BigDecimal.ZERO;
        Map<String, Integer> boxes = new LinkedHashMap<>();
        Map<String, Integer> cards = new LinkedHashMap<>();
        List<Owned> collections = new ArrayList<>();
        List<String> deposits = new ArrayList<>();
        List<Address> addresses = new ArrayList<>();
        List<Withdrawal> withdrawals = new ArrayList<>();
    }

    static class Owned {
        String relId, collectionId, createTime;
    }

    static class Box {
        String boxId, boxName, boxImg, price, batchPrice;
        int currentNum, countNum, state;
        List<String> collectionIds;
    }

    static class Coll {
        String collectionId, name, img, objModel, level, price, description, issuer, brand, nftType;
        int type, state, currentNum, countNum;
    }

    static class Auction {
        String auctionId, auctionName, auctionImg, auctionModel, auctionLevel, auctionBrand, auctionIssuer, auctionDescription,
                auctionBelong, auctionBelongUrl;
        int auctionState;
        long countdown;
        BigDecimal auctionStartPrice, auctionMinMarkup, auctionBuyNow, deposit;
        transient BigDecimal currentPrice;
        transient long endAt;
    }

    static class Bid {
        String auctionId, mobile, time;
        BigDecimal price;
    }

    static class Area {
        String text;
        int code;
        List<Area> children;
    }

    static class Card {
        String cardId, cardName, cardDesc, cardImg;
        List<Part> parts;
    }

    static class Part {
        String collectionId;
        int num;
    }

    static class Exchange {
        String exchangeId, exchangeCode, collectionId, mobile;
        int exchangeState, state = 1;
    }

    static class Address {
        String addressId, name, mobile, addressDetail;
        int province, city, area, addressState;
    }

    static class Withdrawal {
        String targetId, orderPrice, createTime;
        int orderState;
    }

    static class Order {
        String orderNo, mobile, kind, itemId, subject, price, createTime;
        int num, state;
    }

    static class Certify {
        String certifyId, mobile, certName, certNo;
    }

    static class Seed {
        JsonObject cfg;
        String defaultAvatar, handselFee, shareBase;
        int[] levelTotals;
        List<JsonObject> banners;
        List<Box> boxes;
        List<Coll> collections;
        List<Auction> auctions;
        List<Bid> bids;
        List<Area> areas;
        List<Card> cards;
        List<Exchange> exchanges;
        List<User> users;
    }

    /** A refusal: answered as {code, msg} with no data. */
    static class Refuse extends RuntimeException {
        final int code;

        Refuse(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Refuse(String msg) {
            this(REFUSED, msg);
        }
    }

    /** One request: its path, its JSON body (empty when none was sent) and the token header. */
    static class Req {
        final String path, token;
        final JsonObject body;

        Req(String path, JsonObject body, String token) {
            this.path = path;
            this.body = body;
            this.token = token;
        }

        String s(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        String need(String key) {
            String v = s(key);
            if (v == null || v.isEmpty()) throw new Refuse("缺少参数 " + key);
            return v;
        }

        int i(String key, int def) {
            String v = s(key);
            if (v == null || v.isEmpty()) return def;
            try {
                return new BigDecimal(v).intValue();
            } catch (NumberFormatException e) {
                throw new Refuse("参数 " + key + " 不是数字");
            }
        }
    }

    final Gson gson = new Gson();
    final Seed seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Box> boxes = new LinkedHashMap<>();
    final Map<String, Coll> colls = new LinkedHashMap<>();
    final Map<String, Auction> auctions = new LinkedHashMap<>();
    final Map<String, Card> cards = new LinkedHashMap<>();
    final Map<String, Exchange> exchanges = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Certify> certifies = new HashMap<>();
    final List<Bid> bids;
    final Random random = new Random();
    int seq = 1000, draws;

    Backend() {
        seed = gson.fromJson(new InputStreamReader(StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), Seed.class);
        long now = System.currentTimeMillis();
        for (Box b : seed.boxes) boxes.put(b.boxId, b);
        for (Coll c : seed.collections) colls.put(c.collectionId, c);
        for (Card c : seed.cards) cards.put(c.cardId, c);
        for (Exchange e : seed.exchanges) exchanges.put(e.exchangeId, e);
        bids = new ArrayList<>(seed.bids);
        for (Auction a : seed.auctions) {
            a.endAt = now + a.countdown * 1000;
            a.currentPrice = a.auctionStartPrice;
            for (Bid b : bids) if (b.auctionId.equals(a.auctionId)) a.currentPrice = a.currentPrice.max(b.price);
            auctions.put(a.auctionId, a);
        }
        for (User u : seed.users) {
            users.put(u.mobile, u);
            if (u.token != null) tokens.put(u.token, u.mobile);
        }
    }

    /** Answers one request: the envelope {code, msg, data} as JSON text. */
    synchronized String handle(String path, String bodyText, String token) {
        JsonObject reply = new JsonObject();
        try {
            JsonElement body = bodyText == null || bodyText.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(bodyText);
            Object data = route(new Req(path, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(), token));
            reply.addProperty("code", OK);
            reply.addProperty("msg", data instanceof Msg ? ((Msg) data).msg : "success");
            reply.add("data", data instanceof Msg ? ((Msg) data).data : gson.toJsonTree(data));
        } catch (Refuse r) {
            reply.addProperty("code", r.code);
            reply.addProperty("msg", r.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("code", REFUSED);
            reply.addProperty("msg", "请求有误: " + e);
        }
        return reply.toString();
    }

    /** A success with a message for the user. */
    static class Msg {
        final String msg;
        final JsonElement data;

        Msg(String msg, JsonElement data) {
            this.msg = msg;
            this.data = data;
        }
    }

    Object route(Req r) {
        switch (r.path) {
            case "third/sys/cfg": return seed.cfg;
            case "third/SMS/send": return sendSms(r);
            case "api/user/login": return login(r);
            case "api/user/getUserInfo": return profile(userOf(r.token != null && !r.token.isEmpty() ? r.token : r.s("token")));
            case "api/user/updUserInfo": return updUserInfo(r);
            case "nft/homePage": return homePage();
            case "nft/collectionList": return page(r, byType(0), "records", this::collJson);
            case "nft/integralCollectList": return page(r, byType(1), "records", this::collJson);
            case "nft/giftBoxList": return page(r, new ArrayList<>(boxes.values()), "records", b -> boxJson(b, false));
            case "nft/giftBoxDetail": return boxJson(find(boxes, r.need("boxId"), "盲盒不存在"), true);
            case "nft/collectionDetail": return collJson(find(colls, r.need("collectionId"), "藏品不存在"));
            case "nft/buyGiftBox": return buyGiftBox(r);
            case "nft/collectionTrade": return collectionTrade(r);
            case "nft/redeem": return redeem(r);
            case "nft/handsel": return handsel(r);
            case "nft/openGiftBox": return openGiftBox(r);
            case "nft/myCollection": return myCollection(r);
            case "nft/myCollectionDetail": return ownedJson(ownedOf(me(r), r.need("relId")));
            case "nft/myGiftBox": return myGiftBox(r);
            case "api/auction/getAuctionInfoList": return page(r, new ArrayList<>(auctions.values()), "records", a -> auctionJson(a, null));
            case "api/auction/getAuctionInfo": return auctionJson(auction(r), optionalMe(r));
            case "api/auction/getAuctionNewestPrice": return auctionJson(auction(r), optionalMe(r));
            case "api/auction/deposit": return deposit(r);
            case "api/auction/buyout": return buyout(r);
            case "api/auction/bid": return bid(r);
            case "api/auction/myAuction": return myAuction(r);
            case "third/pay/alipayPre": return alipayPre(r);
            case "third/pay/transfer": return transfer(r);
            case "api/user/myWithdraw": return page(r, me(r).withdrawals, "records", w -> gson.toJsonTree(w));
            case "third/qrCode/create": return qrCode(r);
            case "api/user/addAddress": return saveAddress(r, new Address());
            case "api/user/updAddress": return saveAddress(r, addressOf(me(r), r.need("addressId")));
            case "api/user/getAddressList": return addressList(r);
            case "api/user/getAddressInfo": return addressJson(addressOf(me(r), r.need("addressId")));
            case "api/user/delAddressInfo": return delAddress(r);
            case "third/area/areaList": return areaList();
            case "third/face/app/initFaceVerify": return initFaceVerify(r);
            case "third/face/app/describeFaceVerify": return describeFaceVerify(r);
            case "third/face/app/describeFaceVerifyV2": return describeFaceVerifyV2(r);
            case "api/user/myCardList": return myCardList(r);
            case "api/user/cardList": return cardList(r);
            case "api/user/upgrade": return upgrade(r);
            case "api/exchange/exchangeList": return exchangeList(r);
            case "api/exchange/exchangeDetail": return exchangeDetail(r);
            case "api/exchange/exchange": return exchange(r);
            default: throw new Refuse(404, "接口不存在: " + r.path);
        }
    }

    // ---- users and login ----

    User userOf(String token) {
        String mobile = token == null ? null : tokens.get(token);
        if (mobile == null) throw new Refuse(TOKEN_EXPIRED, "登录已过期，请重新登录");
        return users.get(mobile);
    }

    User me(Req r) {
        return userOf(r.token);
    }

    User optionalMe(Req r) {
        String mobile = r.token == null ? null : tokens.get(r.token);
        return mobile == null ? null : users.get(mobile);
    }

    Object sendSms(Req r) {
        String mobile = r.s("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Refuse("手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        // The code only goes to the server console and is never sent to the phone as a text
        // message, which the backend's SMS path would do, so a tester reads it here to log in.
        System.out.println("[SMS] to " + mobile + ": 验证码 " + code);
        return new Msg("验证码已发送", null);
    }

    Object login(Req r) {
        String mobile = r.need("mobile");
        String code = smsCodes.get(mobile);
        if (code == null || !code.equals(r.s("code"))) throw new Refuse("验证码错误");
        smsCodes.remove(mobile);
        User u = users.get(mobile);
        if (u == null) {
            u = new User();
            u.mobile = mobile;
            u.userId = String.valueOf(++seq);
            u.userCode = "VX" + u.userId;
            u.userName = "用户" + mobile.substring(mobile.length() - 4);
            u.avatar = seed.defaultAvatar;
            u.gender = "0";
            users.put(mobile, u);
        }
        if (u.token == null) {
            u.token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
            tokens.put(u.token, mobile);
        }
        return new Msg("登录成功", profile(u));
    }

    JsonObject profile(User u) {
        JsonObject p = new JsonObject();
        int level = 0;
        BigDecimal next = null;
        for (int t : seed.levelTotals) {
            if (u.total.compareTo(BigDecimal.valueOf(t)) >= 0) level++;
            else if (next == null) next = BigDecimal.valueOf(t);
        }
        p.addProperty("token", u.token);
        p.addProperty("userId", u.userId);
        p.addProperty("userCode", u.userCode);
        p.addProperty("mobile", u.mobile);
        p.addProperty("userName", u.userName);
        p.addProperty("avatar", u.avatar);
        p.addProperty("gender", u.gender);
        p.addProperty("invitedId", u.invitedId);
        p.addProperty("userState", u.userState);
        p.addProperty("authState", u.authState);
        p.addProperty("realName", u.realName);
        p.addProperty("idCard", u.idCard);
        p.addProperty("aliName", u.aliName);
        p.addProperty("aliAccount", u.aliAccount);
        p.addProperty("integral", String.valueOf(u.integral));
        p.addProperty("balance", money(u.balance));
        p.addProperty("total", money(u.total));
        p.addProperty("upgradeRequired", next == null ? "0.00" : money(next.subtract(u.total)));
        p.addProperty("level", String.valueOf(level));
        return p;
    }

    Object updUserInfo(Req r) {
        User u = me(r);
        if (r.s("userName") != null) u.userName = r.s("userName");
        if (r.s("avatar") != null) u.avatar = r.s("avatar");
        if (r.s("gender") != null) u.gender = r.s("gender");
        if (r.s("aliName") != null) u.aliName = r.s("aliName");
        if (r.s("aliAccount") != null) u.aliAccount = r.s("aliAccount");
        return new Msg("修改成功", profile(u));
    }

    // ---- catalogue ----

    Object homePage() {
        JsonObject home = new JsonObject();
        home.add("bannerInfoList", gson.toJsonTree(seed.banners));
        JsonArray onSale = new JsonArray();
        for (Box b : boxes.values()) if (b.state == 1) onSale.add(boxJson(b, false));
        home.add("giftBoxList", onSale);
        home.addProperty("pages", 1);
        return home;
    }

    List<Coll> byType(int type) {
        return colls.values().stream().filter(c -> (c.type == 0) == (type == 0)).collect(Collectors.toList());
    }

    JsonObject collJson(Coll c) {
        return gson.toJsonTree(c).getAsJsonObject();
    }

    JsonObject boxJson(Box b, boolean withCollections) {
        JsonObject j = gson.toJsonTree(b).getAsJsonObject();
        j.remove("collectionIds");
        if (withCollections) {
            JsonArray list = new JsonArray();
            for (String id : b.collectionIds) list.add(collJson(colls.get(id)));
            j.add("collectionInfoList", list);
        }
        return j;
    }

    /** One page of a list: page from the request (1 when absent), page size from the request; without "page" all on one page. */
    <T> JsonObject page(Req r, List<T> all, String key, Function<T, JsonElement> toJson) {
        int size = r.body.has("page") ? Math.max(1, r.i("pageSize", DEFAULT_PAGE_SIZE)) : Math.max(1, all.size());
        int pages = Math.max(1, (all.size() + size - 1) / size);
        int current = Math.max(1, r.i("page", 1));
        JsonArray rows = new JsonArray();
        for (int k = (current - 1) * size; k < Math.min(all.size(), current * size); k++) rows.add(toJson.apply(all.get(k)));
        JsonObject j = new JsonObject();
        j.addProperty("pages", pages);
        j.addProperty("current", current);
        j.add(key, rows);
        return j;
    }

    <T> T find(Map<String, T> map, String id, String missing) {
        T t = map.get(id);
        if (t == null) throw new Refuse(missing);
        return t;
    }

    // ---- orders ----

    Order order(User u, String kind, String itemId, String subject, String price, int num) {
        Order o = new Order();
        o.orderNo = "NO" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq);
        o.mobile = u.mobile;
        o.kind = kind;
        o.itemId = itemId;
        o.subject = subject;
        o.price = price;
        o.num = num;
        o.createTime = now();
        orders.put(o.orderNo, o);
        return o;
    }

    JsonObject cashier(Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("orderNo", o.orderNo);
        j.addProperty("price", o.price);
        return j;
    }

    Object buyGiftBox(Req r) {
        User u = me(r);
        Box b = find(boxes, r.need("boxId"), "盲盒不存在");
        int num = r.i("type", 0) == 1 ? 5 : 1;
        if (b.state == 0) throw new Refuse("该盲盒已下架");
        if (b.countNum < num) throw new Refuse(b.countNum == 0 ? "该盲盒已售罄" : "盲盒库存不足");
        return cashier(order(u, "box", b.boxId, b.boxName, num == 5 ? b.batchPrice : b.price, num));
    }

    Object collectionTrade(Req r) {
        User u = me(r);
        Coll c = onSale(r);
        if (c.type != 0) throw new Refuse("该藏品只能用积分兑换");
        return cashier(order(u, "collection", c.collectionId, c.name, c.price, 1));
    }

    Coll onSale(Req r) {
        Coll c = find(colls, r.need("collectionId"), "藏品不存在");
        if (c.state == 0) throw new Refuse("该藏品已下架");
        if (c.currentNum <= 0) throw new Refuse("该藏品已售罄");
        return c;
    }

    Object redeem(Req r) {
        User u = me(r);
        Coll c = onSale(r);
        if (c.type == 0) throw new Refuse("该藏品不能用积分兑换");
        long cost = new BigDecimal(c.price).longValue();
        if (u.integral < cost) throw new Refuse("积分不足，还差" + (cost - u.integral) + "积分");
        u.integral -= cost;
        c.currentNum--;
        return new Msg("兑换成功", ownedJson(give(u, c.collectionId)));
    }

    Object handsel(Req r) {
        User u = me(r);
        Owned o = ownedOf(u, r.need("id"));
        String to = r.need("mobile");
        if (to.equals(u.mobile)) throw new Refuse("不能转赠给自己");
        if (!users.containsKey(to)) throw new Refuse("受赠用户不存在");
        return cashier(order(u, "handsel", o.relId, "转赠 " + colls.get(o.collectionId).name + " 给 " + to, seed.handselFee, 1));
    }

    Object alipayPre(Req r) {
        User u = me(r);
        Order o = orders.get(r.need("orderNo"));
        if (o == null || !o.mobile.equals(u.mobile)) throw new Refuse("订单不存在");
        String biz = "{\"out_trade_no\":\"" + o.orderNo + "\",\"total_amount\":\"" + o.price + "\",\"subject\":\"" + o.subject
                + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        JsonObject j = cashier(o);
        // The order string has no sign or sign_type field and its app_id is the word stub, so the
        // Alipay SDK cannot make a real payment with it; a real merchant backend returns a signed
        // order string.
        j.addProperty("alipay", "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&timestamp="
                + URLEncoder.encode(o.createTime, StandardCharsets.UTF_8) + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8));
        return j;
    }

    Object qrCode(Req r) {
        String content = r.need("content");
        String base = seed.shareBase;
        JsonObject j = new JsonObject();
        j.addProperty("url", base + "qrCode.png?type=" + r.s("type") + "&content=" + URLEncoder.encode(content, StandardCharsets.UTF_8));
        j.addProperty("content", shareLink(content));
        return j;
    }

    /** The link a share code stands for; qrCode.png draws it. */
    String shareLink(String content) {
        return seed.shareBase + "share?" + content;
    }

    // ---- owned things ----

    Owned give(User u, String collectionId) {
        Owned o = new Owned();
        o.relId = "r" + (++seq);
        o.collectionId = collectionId;
        o.createTime = now();
        u.collections.add(0, o);
        return o;
    }

    Owned ownedOf(User u, String relId) {
        for (Owned o : u.collections) if (o.relId.equals(relId)) return o;
        throw new Refuse("藏品不存在");
    }

    JsonObject ownedJson(Owned o) {
        JsonObject j = collJson(colls.get(o.collectionId));
        j.addProperty("relId", o.relId);
        j.addProperty("createTime", o.createTime);
        j.addProperty("nftAddress", "0x" + sha1(o.relId));
        return j;
    }

    Object myCollection(Req r) {
        return page(r, me(r).collections, "collectionInfoList", this::ownedJson);
    }

    Object myGiftBox(Req r) {
        User u = me(r);
        List<String> owned = u.boxes.keySet().stream().filter(id -> u.boxes.get(id) > 0).collect(Collectors.toList());
        return page(r, owned, "records", id -> {
            JsonObject j = boxJson(boxes.get(id), false);
            j.addProperty("num", String.valueOf(u.boxes.get(id)));
            return j;
        });
    }

    Object openGiftBox(Req r) {
        User u = me(r);
        String boxId = r.need("boxId");
        Integer n = u.boxes.get(boxId);
        if (n == null || n <= 0) throw new Refuse("没有可开启的盲盒");
        Box b = boxes.get(boxId);
        u.boxes.put(boxId, n - 1);
        JsonArray out = new JsonArray();
        out.add(ownedJson(give(u, b.collectionIds.get(draws++ % b.collectionIds.size()))));
        return new Msg("开启成功", out);
    }

    int owns(User u, String collectionId) {
        return (int) u.collections.stream().filter(o -> o.collectionId.equals(collectionId)).count();
    }

    boolean canCompose(User u, Card c) {
        return c.parts.stream().allMatch(p -> owns(u, p.collectionId) >= p.num);
    }

    JsonObject cardJson(Card c, User u) {
        JsonObject j = gson.toJsonTree(c).getAsJsonObject();
        j.remove("parts");
        int n = u.cards.getOrDefault(c.cardId, 0);
        j.addProperty("cardNum", n);
        j.addProperty("cardState", n > 0 ? 1 : 0);
        j.addProperty("isEnabled", canCompose(u, c) ? 1 : 0);
        JsonArray items = new JsonArray();
        for (Part p : c.parts) {
            JsonObject item = collJson(colls.get(p.collectionId));
            item.addProperty("collectionNum", String.valueOf(p.num));
            item.addProperty("isEnabled", owns(u, p.collectionId) >= p.num ? 1 : 0);
            items.add(item);
        }
        j.add("cardItemInfoList", items);
        return j;
    }

    Object cardList(Req r) {
        User u = me(r);
        JsonObject j = page(r, new ArrayList<>(cards.values()), "cardList", c -> cardJson(c, u));
        j.addProperty("isEnabled", cards.values().stream().anyMatch(c -> canCompose(u, c)) ? 1 : 0);
        return j;
    }

    Object myCardList(Req r) {
        User u = me(r);
        List<Card> mine = cards.values().stream().filter(c -> u.cards.getOrDefault(c.cardId, 0) > 0).collect(Collectors.toList());
        return page(r, mine, "cardList", c -> cardJson(c, u));
    }

    Object upgrade(Req r) {
        User u = me(r);
        Card c = find(cards, r.need("cardId"), "超级卡不存在");
        if (!canCompose(u, c)) throw new Refuse("合成所需藏品不足");
        for (Part p : c.parts) {
            for (int k = 0; k < p.num; k++) {
                Owned oldest = null;
                for (Owned o : u.collections) if (o.collectionId.equals(p.collectionId)) oldest = o;
                u.collections.remove(oldest);
            }
        }
        u.cards.merge(c.cardId, 1, Integer::sum);
        return new Msg("合成成功", cardJson(c, u));
    }

    // ---- exchange codes ----

    Exchange exchangeOf(Req r) {
        Exchange e = exchanges.get(r.need("exchangeId"));
        if (e == null || !e.mobile.equals(me(r).mobile)) throw new Refuse("兑换码不存在");
        return e;
    }

    Object exchangeList(Req r) {
        User u = me(r);
        List<Exchange> mine = exchanges.values().stream().filter(e -> e.mobile.equals(u.mobile)).collect(Collectors.toList());
        return page(r, mine, "records", e -> {
            JsonObject j = gson.toJsonTree(e).getAsJsonObject();
            j.addProperty("name", colls.get(e.collectionId).name);
            return j;
        });
    }

    Object exchangeDetail(Req r) {
        Exchange e = exchangeOf(r);
        JsonObject j = collJson(colls.get(e.collectionId));
        j.addProperty("exchangeId", e.exchangeId);
        return j;
    }

    Object exchange(Req r) {
        Exchange e = exchangeOf(r);
        if (e.exchangeState == 1) throw new Refuse("该兑换码已使用");
        e.exchangeState = 1;
        return new Msg("兑换成功", ownedJson(give(me(r), e.collectionId)));
    }

    // ---- auctions ----

    Auction auction(Req r) {
        return find(auctions, r.need("auctionId"), "拍品不存在");
    }

    long countdown(Auction a) {
        return Math.floorDiv(a.endAt - System.currentTimeMillis(), 1000L);
    }

    JsonObject auctionJson(Auction a, User u) {
        JsonObject j = gson.toJsonTree(a).getAsJsonObject();
        j.remove("deposit");
        j.addProperty("currentPrice", a.currentPrice.toPlainString());
        j.addProperty("countdown", String.valueOf(countdown(a)));
        j.addProperty("auctionEndTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(a.endAt)));
        j.addProperty("depositState", u != null && u.deposits.contains(a.auctionId) ? 1 : 0);
        return j;
    }

    Auction open(Req r) {
        Auction a = auction(r);
        if (a.auctionState != 1 || countdown(a) < 0) throw new Refuse("该拍卖已结束");
        return a;
    }

    Object deposit(Req r) {
        User u = me(r);
        Auction a = open(r);
        if (u.deposits.contains(a.auctionId)) throw new Refuse("已缴纳保证金");
        return cashier(order(u, "deposit", a.auctionId, "保证金 " + a.auctionName, a.deposit.toPlainString(), 1));
    }

    Object buyout(Req r) {
        User u = me(r);
        Auction a = open(r);
        return cashier(order(u, "buyout", a.auctionId, a.auctionName, a.auctionBuyNow.toPlainString(), 1));
    }

    Object bid(Req r) {
        User u = me(r);
        Auction a = open(r);
        BigDecimal price;
        try {
            price = new BigDecimal(r.need("bidPrice"));
        } catch (NumberFormatException e) {
            throw new Refuse("出价格式不正确");
        }
        BigDecimal min = a.currentPrice.add(a.auctionMinMarkup);
        if (price.compareTo(min) < 0) throw new Refuse("出价不能低于" + min.toPlainString() + "元");
        Bid b = new Bid();
        b.auctionId = a.auctionId;
        b.mobile = u.mobile;
        b.price = price;
        b.time = now();
        bids.add(b);
        a.currentPrice = price;
        JsonObject j = new JsonObject();
        j.addProperty("price", price.toPlainString());
        return new Msg("出价成功", j);
    }

    BigDecimal myPrice(Auction a, User u) {
        BigDecimal best = null;
        for (Bid b : bids) if (b.auctionId.equals(a.auctionId) && b.mobile.equals(u.mobile)) best = best == null ? b.price : best.max(b.price);
        return best;
    }

    Object myAuction(Req r) {
        User u = me(r);
        boolean toPay = r.i("myAuctionType", 0) == 0;
        Map<Auction, Order> rows = new LinkedHashMap<>();
        for (Auction a : auctions.values()) {
            BigDecimal mine = myPrice(a, u);
            if (mine == null || a.auctionState != 1) continue;
            boolean ended = countdown(a) < 0;
            if (toPay && ended && mine.compareTo(a.currentPrice) == 0) {
                Order o = orders.values().stream().filter(x -> x.kind.equals("auction") && x.mobile.equals(u.mobile) && x.itemId.equals(a.auctionId)).findFirst()
                        .orElseGet(() -> order(u, "auction", a.auctionId, a.auctionName, mine.toPlainString(), 1));
                if (o.state == 0) rows.put(a, o);
            } else if (!toPay && !ended) {
                rows.put(a, null);
            }
        }
        return page(r, new ArrayList<>(rows.keySet()), "records", a -> {
            JsonObject j = new JsonObject();
            j.addProperty("auctionId", a.auctionId);
            j.addProperty("auctionModel", a.auctionModel);
            j.addProperty("auctionImg", a.auctionImg);
            j.addProperty("name", a.auctionName);
            j.addProperty("currentPrice", a.currentPrice.toPlainString());
            j.addProperty("myPrice", myPrice(a, u).toPlainString());
            j.addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(a.endAt)));
            if (rows.get(a) != null) j.addProperty("orderNo", rows.get(a).orderNo);
            return j;
        });
    }

    // ---- addresses and areas ----

    Address addressOf(User u, String addressId) {
        for (Address a : u.addresses) if (a.addressId.equals(addressId)) return a;
        throw new Refuse("地址不存在");
    }

    Object saveAddress(Req r, Address a) {
        User u = me(r);
        if (!u.userId.equals(r.s("userId"))) throw new Refuse("地址所属用户不符");
        if (a.addressId == null) {
            a.addressId = "ad" + (++seq);
            u.addresses.add(a);
        }
        a.name = r.s("name") != null ? r.s("name") : a.name;
        a.mobile = r.s("mobile") != null ? r.s("mobile") : a.mobile;
        a.addressDetail = r.s("addressDetail") != null ? r.s("addressDetail") : a.addressDetail;
        a.province = r.i("province", a.province);
        a.city = r.i("city", a.city);
        a.area = r.i("area", a.area);
        a.addressState = r.i("addressState", 0) == 1 ? 1 : 2;
        if (a.addressState == 1) for (Address other : u.addresses) if (other != a) other.addressState = 2;
        return new Msg("保存成功", addressJson(a));
    }

    Object addressList(Req r) {
        User u = me(r);
        List<Address> list = new ArrayList<>(u.addresses);
        list.sort((x, y) -> x.addressState - y.addressState);
        return page(r, list, "addressList", this::addressJson);
    }

    Object delAddress(Req r) {
        User u = me(r);
        u.addresses.remove(addressOf(u, r.need("addressId")));
        return new Msg("删除成功", null);
    }

    JsonObject addressJson(Address a) {
        JsonObject j = gson.toJsonTree(a).getAsJsonObject();
        List<String> names = new ArrayList<>();
        List<Area> level = seed.areas;
        String[] keys = {"province", "city", "area"};
        int[] codes = {a.province, a.city, a.area};
        for (int k = 0; k < 3; k++) {
            j.addProperty(keys[k], String.valueOf(codes[k]));
            Area hit = null;
            if (level != null) for (Area x : level) if (x.code == codes[k]) hit = x;
            if (hit == null) break;
            names.add(hit.text);
            j.addProperty(keys[k] + "Name", hit.text);
            level = hit.children;
        }
        j.addProperty("addressArea", String.join(" ", names));
        return j;
    }

    Object areaList() {
        JsonObject j = new JsonObject();
        j.add("list", gson.toJsonTree(seed.areas));
        return j;
    }

    // ---- real-name check and withdrawal ----

    Object initFaceVerify(Req r) {
        Certify c = new Certify();
        c.mobile = me(r).mobile;
        c.certName = r.s("certName");
        c.certNo = r.s("certNo");
        c.certifyId = "cf" + Long.toHexString(random.nextLong() & Long.MAX_VALUE) + (++seq);
        certifies.put(c.certifyId, c);
        JsonObject j = new JsonObject();
        j.addProperty("certifyId", c.certifyId);
        return j;
    }

    Certify certify(Req r) {
        Certify c = certifies.get(r.need("certifyId"));
        if (c == null || !c.mobile.equals(me(r).mobile)) throw new Refuse("认证记录不存在");
        return c;
    }

    Object describeFaceVerify(Req r) {
        Certify c = certify(r);
        User u = me(r);
        // The result rests only on a non-empty name and an ID number of 17 digits plus a digit or
        // X; no face is compared, unlike a real face verification, which checks the person against
        // the certificate.
        boolean ok = c.certName != null && !c.certName.trim().isEmpty() && c.certNo != null && c.certNo.matches("\\d{17}[\\dXx]");
        u.authState = ok ? 1 : 0;
        if (ok) {
            u.realName = c.certName.trim();
            u.idCard = c.certNo;
        }
        JsonObject j = new JsonObject();
        j.addProperty("certifyId", c.certifyId);
        j.addProperty("verifyResult", ok ? 1 : 0);
        return j;
    }

    Object describeFaceVerifyV2(Req r) {
        Certify c = certify(r);
        JsonObject j = new JsonObject();
        j.addProperty("certifyId", c.certifyId);
        j.addProperty("verifyResult", me(r).authState == 1 ? 1 : 0);
        return j;
    }

    Object transfer(Req r) {
        User u = me(r);
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.need("amount"));
        } catch (NumberFormatException e) {
            throw new Refuse("提现金额不正确");
        }
        if (amount.signum() <= 0) throw new Refuse("提现金额不正确");
        if (amount.compareTo(u.balance) > 0) throw new Refuse("余额不足，可提现" + money(u.balance) + "元");
        // Only the balance, the withdrawal list and a new order change; no money is paid out to
        // the given account, as a real transfer would do.
        u.balance = u.balance.subtract(amount);
        Withdrawal w = new Withdrawal();
        w.targetId = r.need("mobile");
        w.orderPrice = money(amount);
        w.createTime = now();
        u.withdrawals.add(0, w);
        Order o = order(u, "withdraw", w.targetId, "提现", w.orderPrice, 1);
        return new Msg("提现申请已提交", cashier(o));
    }

    // ---- helpers ----

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String sha1(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
