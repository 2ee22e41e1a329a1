/*
 * Mutable record of one request's outcome: status, item list, error code, retry count and time in
 * milliseconds. Each static setter writes one field on the holder it is given and returns that
 * same holder, so calls can be nested on one object.
 */
package ad.delivery;

import java.util.List;

final class ResultHolder
{
    int status;
    List items;
    int errorCode;
    int retryCount;
    long timeMillis;

    ResultHolder()
    {
    }

    static ResultHolder setStatus(ResultHolder holder, int status)
    {
        holder.status = status;
        return holder;
    }

    static ResultHolder setTimeMillis(ResultHolder holder, long timeMillis)
    {
        holder.timeMillis = timeMillis;
        return holder;
    }

    static ResultHolder setItems(ResultHolder holder, List items)
    {
        holder.items = items;
        return holder;
    }

    static ResultHolder setErrorCode(ResultHolder holder, int errorCode)
    {
        holder.errorCode = errorCode;
        return holder;
    }

    static ResultHolder setRetryCount(ResultHolder holder, int retryCount)
    {
        holder.retryCount = retryCount;
        return holder;
    }
}
