/*
 * Names the seven tire size columns, which the tire_set table also uses, and declares the matching
 * getters that TireSize implements.
 */
package com.dranonia.tormerex.entity.domain.model;

public interface TireSizeModel {

    String SECTION_WIDTH = "section_width";
    String ASPECT_RATIO = "aspect_ratio";
    String DIAMETER = "diameter";
    String SERVICE_TYPE = "service_type";
    String CONSTRUCTION = "construction";
    String LOAD_INDEX = "load_index";
    String SPEED_RATING = "speed_rating";

    String sectionWidth();

    String aspectRatio();

    String diameter();

    String serviceType();

    String construction();

    String loadIndex();

    String speedRating();

}
