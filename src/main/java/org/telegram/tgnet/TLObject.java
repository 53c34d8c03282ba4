package org.telegram.tgnet;

/**
 * The base type of the requests and answers exchanged with the server.
 */
public class TLObject {
}
