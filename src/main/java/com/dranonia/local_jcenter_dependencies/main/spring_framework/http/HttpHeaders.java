package com.dranonia.local_jcenter_dependencies.main.spring_framework.http;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Response headers: each name with its values.
 */
public class HttpHeaders extends LinkedHashMap<String, List<String>> {
    private static final long serialVersionUID = 1L;
}
