package com.torrotix.commons.xml;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Helpers for reading configuration elements.
 */
public class DOMUtils {

    /**
     * Returns the direct child elements of element with the given tag name, in document order.
     */
    public static List<Element> getChildElementList(Element element, String tagName) {
        List<Element> result = new ArrayList<Element>();
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && tagName.equals(((Element) child).getTagName())) {
                result.add((Element) child);
            }
        }
        return result;
    }

    /**
     * Returns the text of the first direct child element with the given tag name, or null when
     * there is none.
     */
    public static String getFirstChildText(Element element, String tagName) {
        List<Element> children = getChildElementList(element, tagName);
        return children.isEmpty() ? null : children.get(0).getTextContent();
    }
}
