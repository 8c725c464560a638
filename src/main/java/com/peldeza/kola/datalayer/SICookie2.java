/*
 * Wraps a java.net.HttpCookie, which is not Serializable itself, so it can go through Java
 * serialization. writeObject writes the cookie's fields one by one, and readObject rebuilds a new
 * HttpCookie from them in the same order.
 */
package com.peldeza.kola.datalayer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;

public class SICookie2 implements Serializable {
    private static final long serialVersionUID = 2532101328282342578L;

    private HttpCookie mHttpCookie;

    public SICookie2(HttpCookie httpCookie) {
        mHttpCookie = httpCookie;
    }

    public HttpCookie getCookie() {
        return mHttpCookie;
    }

    /**
     * The write order must match readObject exactly. Reordering, adding or dropping a field makes
     * data stored earlier misread or unreadable while serialVersionUID stays the same.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.writeObject(mHttpCookie.getName());
        oos.writeObject(mHttpCookie.getValue());
        oos.writeObject(mHttpCookie.getComment());
        oos.writeObject(mHttpCookie.getCommentURL());
        oos.writeBoolean(mHttpCookie.getDiscard());
        oos.writeObject(mHttpCookie.getDomain());
        oos.writeLong(mHttpCookie.getMaxAge());
        oos.writeObject(mHttpCookie.getPath());
        oos.writeObject(mHttpCookie.getPortlist());
        oos.writeBoolean(mHttpCookie.getSecure());
        oos.writeInt(mHttpCookie.getVersion());
    }

    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        String name = (String) ois.readObject();
        String value = (String) ois.readObject();
        // Name and value come first because the HttpCookie constructor needs them. The constructor
        // throws IllegalArgumentException for an invalid name.
        mHttpCookie = new HttpCookie(name, value);
        mHttpCookie.setComment((String) ois.readObject());
        mHttpCookie.setCommentURL((String) ois.readObject());
        mHttpCookie.setDiscard(ois.readBoolean());
        mHttpCookie.setDomain((String) ois.readObject());
        mHttpCookie.setMaxAge(ois.readLong());
        mHttpCookie.setPath((String) ois.readObject());
        mHttpCookie.setPortlist((String) ois.readObject());
        mHttpCookie.setSecure(ois.readBoolean());
        mHttpCookie.setVersion(ois.readInt());
    }

}
