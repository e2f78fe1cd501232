package com.selnolia.appservices.serializer;

import com.selnolia.api.appservices.util.FormattingUtils;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Writes a Double with the list-price number of digits after the point, rounded half up.
 */
public class TwoDoublePointSerializer extends JsonSerializer<Double> {

	@Override
	public void serialize(Double value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
		gen.writeNumber(BigDecimal.valueOf(value).setScale(
				FormattingUtils.getListPriceDecimalPrecision(), RoundingMode.HALF_UP));
	}
}
