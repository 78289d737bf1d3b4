// Stand-in backend (see StandInBackend): the records that several areas share.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Model {

    /** A person whose health is followed: an account holder, or a person added without an account. */
    public static class Person {
        public String userPk;
        /** The account, or null for a person added by someone else. */
        public String userAccountPk;
        /** Who added this person (added people only). */
        public String addedBy;
        public String userNickName;
        public String userRealName;
        public String userGender;
        public String userIdentityCard;
        public String userPhoneNumber;
        public String userAccountAvatar;
        public String userExistingMedicalHistory;
        public String userChronicDiseaseHistory;
        /** Temperature thresholds in ℃ as set in the app (null: the defaults of RecordApi, 37.3 and 38.0). */
        public String warnTemperature;
        public String highTemperature;
    }

    /** A family: its creator's account and the people in it. */
    public static class Family {
        public String familyPk;
        public String familyName;
        public String familyAvatar;
        public String familyRemarks;
        public String familyQrCode;
        public String creatorAccountPk;
        public String createTime;
        public boolean writtenOff;
        public final List<String> memberPks = new ArrayList<>();
        /** Each member account's own name for the family (updateFamilyRemarks), by userAccountPk. */
        public final java.util.Map<String, String> remarks = new java.util.HashMap<>();
        /** Names members gave each other in this family (updateUserNotes), by "userAccountPk:userPk". */
        public final java.util.Map<String, String> notes = new java.util.HashMap<>();
        /** When each member joined, ms, by userPk. */
        public final java.util.Map<String, Long> joinedAt = new java.util.HashMap<>();
    }

    /** Friendships between accounts, both ways, by userAccountPk. */
    public static class Friends {
        public final Set<String> pairs = new LinkedHashSet<>();

        public void add(String a, String b) {
            pairs.add(a + ":" + b);
            pairs.add(b + ":" + a);
        }

        public void remove(String a, String b) {
            pairs.remove(a + ":" + b);
            pairs.remove(b + ":" + a);
        }

        public boolean are(String a, String b) {
            return pairs.contains(a + ":" + b);
        }

        /** Remarks an account gave to its friends and added people (setFriendNotes), by "userAccountPk:userPk". */
        public final java.util.Map<String, String> notes = new java.util.HashMap<>();
    }

    /**
     * A stored reading of one person. kind: "temperature" (values: temperature in ℃), or a body value kind
     * named by the health area; values are the fields as the app sends them.
     */
    public static class Reading {
        public String id;
        public String userPk;
        public String kind;
        public long time;
        public final java.util.Map<String, String> values = new java.util.LinkedHashMap<>();
    }

    /** A message to one account (fields as MsgBean reads them). */
    public static class Message {
        public String id;
        public transient String toAccountPk;
        public transient boolean read;
        public String messageCategory;
        public String messageType;
        public String messageContent;
        public String messageParameter;
        public String messageAlternateParameters;
        public String proposerPk;
        public String userNickName;
        public String userAccountAvatar;
        public String informationOfApplicant;
        public String createTime;
        public String updateTime;
    }

    /** A thermometer in the factory registry: its IMEI, model group and security code; whom it is bound to. */
    public static class Device {
        public String equipmentImei;
        /** "1" 惕温宝, "2" 惕温宝Pro. */
        public String equipmentGroupingPk;
        public String securityCode;
        public int batteryLevel;
        /** The person it is bound to, or null while free. */
        public String userPk;
        /** The account that bound it, and when (ms). */
        public String boundByAccountPk;
        public long bindTime;

        public Device(String equipmentImei, String equipmentGroupingPk, String securityCode, int batteryLevel) {
            this.equipmentImei = equipmentImei;
            this.equipmentGroupingPk = equipmentGroupingPk;
            this.securityCode = securityCode;
            this.batteryLevel = batteryLevel;
        }
    }
}
