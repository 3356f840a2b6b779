/*
 * Maps each contact data category to the MIME type string that identifies its rows, through one
 * abstract getter. Each nested final subclass builds a shared INSTANCE in its static initializer,
 * and its final getMimeType returns its compile-time MIME_TYPE constant, so callers can pass kinds
 * around and ask them for the string. EmptyDataKind follows the same shape, and BaseDataKind is an
 * abstract extension point that adds nothing.
 */
package contacts;

import org.jetbrains.annotations.NotNull;

public abstract class DataKind {
    /**
     * Every subclass returns a constant here, so the string for a kind never changes between
     * calls.
     */
    @NotNull
    public abstract String getMimeType();

    /**
     * 데이터 종류에 대한 공통 기본 클래스.
     */
    public static abstract class BaseDataKind extends DataKind {
        public BaseDataKind() {
        }
    }

    /**
     * 데이터 종류 nullary 객체.
     */
    public static final class EmptyDataKind extends DataKind {

      /**
       * Created once in the static block when EmptyDataKind is first initialized; the other kinds
       * follow the same pattern.
       */
      public static final EmptyDataKind INSTANCE;
      public static final String MIME_TYPE = "";

      @Override
      @NotNull
      public final String getMimeType() {
        return MIME_TYPE;
      }

      static {
            INSTANCE = new EmptyDataKind();
        }
    }

    /**
     * [ContactsContract.CommonDataKinds.StructuredName] 보여주는 데이터 종류
     */
    public static final class Name2 extends DataKind {

      public static final Name2 INSTANCE;
      /**
       * Equal to StructuredName.CONTENT_ITEM_TYPE, the MIMETYPE carried by data rows that hold
       * name parts.
       */
      public static final String MIME_TYPE = "vnd.android.cursor.item/name";

      @Override
      @NotNull
      public final String getMimeType() {
        return MIME_TYPE;
      }

      static {
            INSTANCE = new Name2();
        }
    }

    /**
     * [ContactsContract.CommonDataKinds.StructuredPostal] 보여주는 데이터 종류
     */
    public static final class StructuredPostal extends DataKind {

      public static final StructuredPostal INSTANCE;
      /**
       * Equal to StructuredPostal.CONTENT_ITEM_TYPE; the _v2 suffix is part of the platform string
       * and must be kept verbatim.
       */
      public static final String MIME_TYPE = "vnd.android.cursor.item/postal-address_v2";

      @Override
      @NotNull
      public final String getMimeType() {
        return MIME_TYPE;
      }

      static {
            INSTANCE = new StructuredPostal();
        }
    }

    /**
     * [ContactsContract.CommonDataKinds.Note]를 보여주는 데이터 종류
     */
    public static final class Note extends DataKind {

      public static final Note INSTANCE;
      /**
       * Equal to Note.CONTENT_ITEM_TYPE, marking data rows that store a free-text note.
       */
      public static final String MIME_TYPE = "vnd.android.cursor.item/note";

      @Override
      @NotNull
      public final String getMimeType() {
        return MIME_TYPE;
      }

      static {
            INSTANCE = new Note();
        }
    }

    /**
     * [ContactsContract.CommonDataKinds.Email] 에 대한 데이터 종류
     */
    public static final class Email extends DataKind {

      public static final Email INSTANCE;
      /**
       * Equal to Email.CONTENT_ITEM_TYPE, including the _v2 suffix that the platform string
       * carries.
       */
      public static final String MIME_TYPE = "vnd.android.cursor.item/email_v2";

      @Override
      @NotNull
      public final String getMimeType() {
        return MIME_TYPE;
      }

      static {
            INSTANCE = new Email();
        }
    }

    /**
     * [ContactsContract.CommonDataKinds.Phone] 에 대한 데이터 종류
     */
    public static final class Phone extends DataKind {

      public static final Phone INSTANCE;
      /**
       * Equal to Phone.CONTENT_ITEM_TYPE; phone number rows match only this exact string, _v2
       * included.
       */
      public static final String MIME_TYPE = "vnd.android.cursor.item/phone_v2";

      @Override
      @NotNull
      public final String getMimeType() {
        return MIME_TYPE;
      }

      static {
            INSTANCE = new Phone();
        }
    }

    /**
     * [ContactsContract.CommonDataKinds.SipAddress] 에 대한 데이터 종류
     */
    public static final class SipAddress extends DataKind {

      public static final SipAddress INSTANCE;
      /**
       * Equal to SipAddress.CONTENT_ITEM_TYPE, used by rows that store SIP addresses.
       */
      public static final String MIME_TYPE = "vnd.android.cursor.item/sip_address";

      @Override
      @NotNull
      public final String getMimeType() {
        return MIME_TYPE;
      }

      static {
            INSTANCE = new SipAddress();
        }
    }

    /**
     * [ContactsContract.CommonDataKinds.Event] 에 대한 데이터 종류
     */
    public static final class Event extends DataKind {

      public static final Event INSTANCE;
      /**
       * Equal to Event.CONTENT_ITEM_TYPE; the platform spells it contact_event rather than plain
       * event.
       */
      public static final String MIME_TYPE = "vnd.android.cursor.item/contact_event";

      @Override
      @NotNull
      public final String getMimeType() {
        return MIME_TYPE;
      }

      static {
            INSTANCE = new Event();
        }
    }

    /**
     * [ContactsContract.CommonDataKinds.Nickname] 을 보여주는 데이터 종류
     */
    public static final class Nickname extends DataKind {

      public static final Nickname INSTANCE;
      /**
       * Equal to Nickname.CONTENT_ITEM_TYPE, the MIMETYPE of nickname rows.
       */
      public static final String MIME_TYPE = "vnd.android.cursor.item/nickname";

      @Override
      @NotNull
      public final String getMimeType() {
        return MIME_TYPE;
      }

      static {
            INSTANCE = new Nickname();
        }
    }

    /**
     * [ContactsContract.CommonDataKinds.Website] 에 대한 데이터 종류
     */
    public static final class Website extends DataKind {

      public static final Website INSTANCE;
      /**
       * Equal to Website.CONTENT_ITEM_TYPE, identifying rows that hold a web address.
       */
      public static final String MIME_TYPE = "vnd.android.cursor.item/website";

      @Override
      @NotNull
      public final String getMimeType() {
        return MIME_TYPE;
      }

      static {
            INSTANCE = new Website();
        }
    }

    /**
     * [ContactsContract.CommonDataKinds.GroupMembership] 을 보여주는 데이터 종류
     */
    public static final class GroupMembership extends DataKind {

      public static final GroupMembership INSTANCE;
      /**
       * Equal to GroupMembership.CONTENT_ITEM_TYPE, marking rows that link a raw contact to a
       * group.
       */
      public static final String MIME_TYPE = "vnd.android.cursor.item/group_membership";

      @Override
      @NotNull
      public final String getMimeType() {
        return MIME_TYPE;
      }

      static {
            INSTANCE = new GroupMembership();
        }
    }

    /**
     * [ContactsContract.CommonDataKinds.Photo] 에 대한 데이터 종류
     */
    public static final class Photo extends DataKind {

      public static final Photo INSTANCE;
      /**
       * Equal to Photo.CONTENT_ITEM_TYPE, the MIMETYPE of rows that carry contact photo data.
       */
      public static final String MIME_TYPE = "vnd.android.cursor.item/photo";

      @Override
      @NotNull
      public final String getMimeType() {
        return MIME_TYPE;
      }

      static {
            INSTANCE = new Photo();
        }
    }

    /**
     * [ContactsContract.CommonDataKinds.Relation] 에 대한 데이터 종류
     */
    public static final class Relation extends DataKind {

      public static final Relation INSTANCE;
      /**
       * Equal to Relation.CONTENT_ITEM_TYPE, marking rows that name a related person.
       */
      public static final String MIME_TYPE = "vnd.android.cursor.item/relation";

      @Override
      @NotNull
      public final String getMimeType() {
        return MIME_TYPE;
      }

      static {
            INSTANCE = new Relation();
        }
    }

    /**
     * [ContactsContract.CommonDataKinds.Im] 에 대한 데이터 종류
     */
    public static final class Im extends DataKind {

      public static final Im INSTANCE;
      /**
       * Equal to Im.CONTENT_ITEM_TYPE, marking instant-messaging handle rows.
       */
      public static final String MIME_TYPE = "vnd.android.cursor.item/im";

      @Override
      @NotNull
      public final String getMimeType() {
        return MIME_TYPE;
      }

      static {
            INSTANCE = new Im();
        }
    }

    /**
     * [ContactsContract.CommonDataKinds.Organization] 을 보여주는 데이터 종류
     */
    public static final class Organization extends DataKind {

      public static final Organization INSTANCE;
      /**
       * Equal to Organization.CONTENT_ITEM_TYPE, marking rows with company and job title data.
       */
      public static final String MIME_TYPE = "vnd.android.cursor.item/organization";

      @Override
      @NotNull
      public final String getMimeType() {
        return MIME_TYPE;
      }

      static {
            INSTANCE = new Organization();
        }
    }
}
