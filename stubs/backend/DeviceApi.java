// Stand-in backend (see StandInBackend): the endpoints of one area of the app.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Devices (thermometers): the factory registry of valid IMEIs with their security codes, and who each is bound to.
 * A device is bound to one person the account sees (its own person, people it added, members of its families,
 * its friends); "my devices" are those the account bound and those bound to its own person.
 */
class DeviceApi {

    static void install(final StandInBackend b) {
        // The factory registry: IMEI, model group ("1" 惕温宝, "2" 惕温宝Pro), security code, battery.
        String[][] registry = {
                {"860000000000011", "1", "135790", "95"}, {"860000000000029", "1", "246801", "60"},
                {"860000000000037", "1", "112233", "35"}, {"860000000000045", "1", "445566", "12"},
                {"861000000000018", "2", "778899", "88"}, {"861000000000026", "2", "990011", "50"},
                {"861000000000034", "2", "121314", "20"}, {"861000000000042", "2", "151617", "5"}};
        for (String[] d : registry) {
            b.devices.put(d[0], new Model.Device(d[0], d[1], d[2], Integer.parseInt(d[3])));
        }

        b.on("checkImeiCompliesWithTheRules", call -> {
            Model.Device d = free(b, call.str("equipmentImei"));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("equipmentImei", d.equipmentImei);
            bean.put("equipmentGroupingPk", d.equipmentGroupingPk);
            return bean;
        });

        b.on("selectUserBindEquipmentByAccountId", call -> {
            String group = call.str("equipmentGroupingPk");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Model.Person p : members(b, call.user)) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("userPk", p.userPk);
                bean.put("userNickName", p.userNickName);
                bean.put("userAccountAvatar", avatar(b, p));
                bean.put("izBindEquipment", boundTo(b, p.userPk, group) != null);
                list.add(bean);
            }
            return call.page(list);
        });

        b.on("bindingEquipment", call -> {
            Model.Device d = free(b, call.str("equipmentImei"));
            if (!d.securityCode.equals(call.str("securityCode"))) {
                throw new StandInBackend.Fault("1111", "安全码错误，请核对后重新输入");
            }
            String userPk = call.str("userPk");
            Model.Person person = null;
            for (Model.Person p : members(b, call.user)) {
                if (p.userPk.equals(userPk)) {
                    person = p;
                }
            }
            if (person == null) {
                throw new StandInBackend.Fault("1111", "只能为自己或家人绑定设备");
            }
            if (boundTo(b, userPk, d.equipmentGroupingPk) != null) {
                throw new StandInBackend.Fault("1111", "该成员已绑定同类设备");
            }
            synchronized (b.devices) {
                if (d.userPk != null) {
                    throw new StandInBackend.Fault("1111", "该设备已被绑定");
                }
                d.userPk = userPk;
                d.boundByAccountPk = call.user.userAccountPk;
                d.bindTime = System.currentTimeMillis();
            }
            return null;
        });

        b.on("selectAllEquipmentsByAccountId", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Model.Device d : mine(b, call.user)) {
                Model.Person p = b.people.get(d.userPk);
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("equipmentImei", d.equipmentImei);
                bean.put("equipmentGroupingPk", d.equipmentGroupingPk);
                bean.put("userPk", d.userPk);
                bean.put("userRealName", p == null ? "" : p.userRealName != null ? p.userRealName : p.userNickName);
                // The level of the latest reading since binding (the thermometer's own), else the registry's.
                List<Model.Reading> readings = HealthApi.readings(b, d.userPk, "temperature", d.bindTime, Long.MAX_VALUE);
                String level = readings.isEmpty() ? null : readings.get(readings.size() - 1).values.get("batteryLevel");
                bean.put("batteryLevel", level != null ? level : String.valueOf(d.batteryLevel));
                bean.put("createTime", String.valueOf(d.bindTime));
                list.add(bean);
            }
            return call.page(list);
        });

        b.on("unbundleEquipment", call -> {
            String imei = call.str("equipmentImei");
            for (Model.Device d : mine(b, call.user)) {
                if (d.equipmentImei.equals(imei) && d.userPk.equals(call.str("userPk"))) {
                    d.userPk = null;
                    d.boundByAccountPk = null;
                    d.bindTime = 0;
                    return null;
                }
            }
            throw new StandInBackend.Fault("1111", "该设备未绑定此成员");
        });

        b.on("selectEquipmentsCount", call -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            synchronized (b.devices) {
                for (Model.Device d : b.devices.values()) {
                    if (!counts.containsKey(d.equipmentGroupingPk)) {
                        counts.put(d.equipmentGroupingPk, 0);
                    }
                }
            }
            for (Model.Device d : mine(b, call.user)) {
                counts.put(d.equipmentGroupingPk, counts.get(d.equipmentGroupingPk) + 1);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("equipmentGroupingPk", e.getKey());
                bean.put("count", String.valueOf(e.getValue()));
                list.add(bean);
            }
            return call.page(list);
        });
    }

    /** The registry's device with this IMEI, if it is still free to bind. */
    private static Model.Device free(StandInBackend b, String imei) throws StandInBackend.Fault {
        Model.Device d = imei == null ? null : b.devices.get(imei.trim());
        if (d == null) {
            throw new StandInBackend.Fault("1111", "设备号不存在，请核对后重新输入");
        }
        if (d.userPk != null) {
            throw new StandInBackend.Fault("1111", "该设备已被绑定");
        }
        return d;
    }

    /** The device of this model group bound to the person, or null. */
    private static Model.Device boundTo(StandInBackend b, String userPk, String group) {
        synchronized (b.devices) {
            for (Model.Device d : b.devices.values()) {
                if (userPk.equals(d.userPk) && d.equipmentGroupingPk.equals(group)) {
                    return d;
                }
            }
        }
        return null;
    }

    /** Devices the account bound, and devices bound to its own person. */
    private static List<Model.Device> mine(StandInBackend b, StandInBackend.User user) {
        List<Model.Device> list = new ArrayList<>();
        synchronized (b.devices) {
            for (Model.Device d : b.devices.values()) {
                if (d.userPk != null && (user.userAccountPk.equals(d.boundByAccountPk) || user.userPk.equals(d.userPk))) {
                    list.add(d);
                }
            }
        }
        return list;
    }

    /** The people a device can be bound to: the account's own person, people it added, its families' members, its friends. */
    static List<Model.Person> members(StandInBackend b, StandInBackend.User user) {
        Map<String, Model.Person> seen = new LinkedHashMap<>();
        add(seen, b.personOf(user));
        synchronized (b.people) {
            for (Model.Person p : b.people.values()) {
                if (user.userAccountPk.equals(p.addedBy)) {
                    add(seen, p);
                }
            }
        }
        synchronized (b.families) {
            for (Model.Family f : b.families.values()) {
                if (!f.writtenOff && (user.userAccountPk.equals(f.creatorAccountPk) || f.memberPks.contains(user.userPk))) {
                    for (String pk : f.memberPks) {
                        add(seen, b.people.get(pk));
                    }
                }
            }
        }
        synchronized (b.people) {
            for (Model.Person p : b.people.values()) {
                if (p.userAccountPk != null && b.friends.are(user.userAccountPk, p.userAccountPk)) {
                    add(seen, p);
                }
            }
        }
        return new ArrayList<>(seen.values());
    }

    private static void add(Map<String, Model.Person> seen, Model.Person p) {
        if (p != null && !seen.containsKey(p.userPk)) {
            seen.put(p.userPk, p);
        }
    }

    private static String avatar(StandInBackend b, Model.Person p) {
        if (p.userAccountAvatar == null && p.userAccountPk != null && b.users.get(p.userAccountPk) != null) {
            return b.users.get(p.userAccountPk).accountAvatar;
        }
        return p.userAccountAvatar;
    }
}
