/*
 * Holds one static, mutable list of ErrorObject entries shared process-wide.
 */
package ixraro.com.smarttourism.dispatch;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *         描述：错误缓存
 */
public final class ErrorCash {
    public final static List<ErrorObject> list = new ArrayList<ErrorObject>();
}
