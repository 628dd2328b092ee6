// Stand-in for the ksoap2 library, which no package registry serves: only the members that
// RTRegistration calls, written from its calls. It builds a real SOAP 1.1 request, posts it and
// reads the reply.
package org.ksoap2;

/**
 * A SOAP envelope of a given version; VER11 is SOAP 1.1, the only one the stand-in writes.
 */
public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
