/*
 * Message types exchanged with the server, nested so that ConnectionsManager can find an answer's
 * class as TLRPC$ plus its simple name; Gson fills their public fields by name.
 */
package org.telegram.tgnet;

public class TLRPC {
    public static class TL_error extends TLObject {
        /**
         * Left at 0 for failures raised on the client side.
         */
        public int code;
        public String text;
    }

    public static class TLRequestHelpGetChannelMigrationInfo extends TLObject {
    }

    public static class TLChannelMigrationInfo extends TLObject {
        public String moreInfo;
        public String moreInfoText;
    }

    public static class TLChannelOwnerTransferRequest extends TLObject {
        public String phoneNumber;
        public boolean migrateData;
    }

    public static class TLChannelOwnerRegistered extends TLObject {
        public String botName;
        public String fulltext;
        public String supportUsername;
    }
}
