package oracle.as.scheduler.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * An Enumeration that can be returned across a remote boundary. The elements are copied when
 * the object is created, so the source (a list, or an enumeration over a result set) is no
 * longer needed afterwards.
 *
 * @param <T> element type, which should itself be Serializable
 */
public class SerializableEnumeration<T> implements Enumeration<T>, Serializable
{
    private static final long serialVersionUID = 1L;

    private final ArrayList<T> m_elements;
    private int m_index = 0;

    /**
     * Creates an enumeration over a copy of the list. A null list gives an empty enumeration.
     * @param elements the elements
     */
    public SerializableEnumeration(List<T> elements)
    {
        m_elements = (null == elements) ? new ArrayList<T>() : new ArrayList<T>(elements);
    }

    /**
     * Creates an enumeration by reading the source to its end. A null source gives an empty
     * enumeration.
     * @param source the elements
     */
    public SerializableEnumeration(Enumeration<T> source)
    {
        m_elements = new ArrayList<T>();
        if (null != source)
        {
            while (source.hasMoreElements())
            {
                m_elements.add(source.nextElement());
            }
        }
    }

    public boolean hasMoreElements()
    {
        return m_index < m_elements.size();
    }

    public T nextElement()
    {
        if (m_index >= m_elements.size())
            throw new NoSuchElementException();
        return m_elements.get(m_index++);
    }
}
