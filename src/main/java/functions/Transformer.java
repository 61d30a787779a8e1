package functions;

/**
 * 한 값을 다른 유형의 값으로 변환합니다.
 *
 * @param <T>  변환 입력의 유형
 * @param <R> 변환 결과의 유형
 */
public interface Transformer<T, R> {
    /**
     * Handling of null input or output is left to each implementation.
     */
    R apply(T obj);
}
